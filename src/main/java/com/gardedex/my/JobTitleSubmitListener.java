/*
 * Submits the chosen job title: it calls showState(104), sets the static updateMode to 15, fills
 * only M_Id and M_jobTitle, then calls submitUpdate.
 */
package com.gardedex.my;

import android.content.DialogInterface;

class JobTitleSubmitListener implements android.content.DialogInterface.OnClickListener {
    final Info info;

     JobTitleSubmitListener(Info object) {
        info = object;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        try {
            info.showState(104);
            Info.updateMode = 15;
            Info info1 = info;
            // The text is appended as is; a null jobTitle becomes the characters "null" via
            // StringBuilder.append.
            String s = (new StringBuilder("M_Id=")).append(info.memberId).append("&M_NickName=&M_Gender=&M_Age=&M_Email=&M_Address=&M_Years=&M_Live=&M_Marry=&M_Job=&M_Company=&M_Insurance=&M_Education=&M_Income=&M_politicalStatus=&M_jobTitle=").append(info.jobTitle).append("&M_perfession=&M_avatar=&M_AncestralHome=&M_LiveAddress=").toString();
            info1.updateParams = s;
            info.submitUpdate();
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
    }
}
