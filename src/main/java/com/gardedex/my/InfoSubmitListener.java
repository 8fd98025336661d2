/*
 * Submits the marriage choice: it calls showState(104), sets the static updateMode to 5, fills
 * only M_Id and M_Marry from marryIndex, stores the string in updateParams and calls submitUpdate.
 */
package com.gardedex.my;

import android.content.DialogInterface;

class InfoSubmitListener implements android.content.DialogInterface.OnClickListener {
    final Info info;

     InfoSubmitListener(Info object) {
        info = object;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        try {
            info.showState(104);
            Info.updateMode = 5;
            Info info1 = info;
            // marryIndex is read inside the try, so a null value is caught and printed, but
            // showState(104) and updateMode = 5 have already run.
            String s = (new StringBuilder("M_Id=")).append(info.memberId).append("&M_NickName=&M_Gender=&M_Age=&M_Email=&M_Address=&M_Years=&M_Live=&M_Marry=").append(info.marryIndex.toString()).append("&M_Job=&M_Company=&M_Insurance=&M_Education=&M_Income=&M_politicalStatus=&M_jobTitle=&M_perfession=&M_avatar=&M_AncestralHome=&M_LiveAddress=").toString();
            info1.updateParams = s;
            info.submitUpdate();
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
    }
}
