/*
 * Submits the education chosen through EducationSelectListener: it calls showState(104), sets the
 * shared static updateMode to 10, builds the parameter string and calls submitUpdate, which reads
 * updateParams.
 */
package com.gardedex.my;

import android.content.DialogInterface;

class EducationSubmitListener implements android.content.DialogInterface.OnClickListener {
    final Info info;

     EducationSubmitListener(Info object) {
        info = object;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // Read outside the try, so a null educationIndex is not caught by the handler below.
        String index = info.educationIndex.toString();
        try {
            info.showState(104);
            Info.updateMode = 10;
            Info info1 = info;
            // Only M_Id and M_Education are filled; for member 7 and index 3 the string holds
            // "M_Id=7" and "M_Education=3", with all other keys empty.
            String s = (new StringBuilder("M_Id=")).append(info.memberId).append("&M_NickName=&M_Gender=&M_Age=&M_Email=&M_Address=&M_Years=&M_Live=&M_Marry=&M_Job=&M_Company=&M_Insurance=&M_Education=").append(index).append("&M_Income=&M_politicalStatus=&M_jobTitle=&M_perfession=&M_avatar=&M_AncestralHome=&M_LiveAddress=").toString();
            info1.updateParams = s;
            info.submitUpdate();
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
    }
}
