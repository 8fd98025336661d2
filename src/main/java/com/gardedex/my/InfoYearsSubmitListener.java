/*
 * Confirm handler for the years choice, built like the living-habit submit: it sets mode 3 and
 * sends the selected yearsIndex as M_Years, with every other member field empty.
 */
package com.gardedex.my;

import android.content.DialogInterface;

class InfoYearsSubmitListener implements DialogInterface.OnClickListener {
    InfoYearsSubmitListener(Info info) {
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        try {
            info.showState(104);
            // Mode 3 marks this update as the years field; the static value and updateParams must
            // both be in place before submitUpdate runs.
            Info.updateMode = 3;
            // The index text is sent, not the yearsOptions label.
            info.updateParams = (new StringBuilder("M_Id=")).append(info.memberId).append("&M_NickName=&M_Gender=&M_Age=&M_Email=&M_Address=&M_Years=")
            .append(info.yearsIndex.toString()).append("&M_Live=&M_Marry=&M_Job=&M_Company=&M_Insurance=&M_Education=&M_Income=&M_politicalStatus=").
            append("&M_jobTitle=&M_perfession=&M_avatar=&M_AncestralHome=&M_LiveAddress=").toString();
            info.submitUpdate();/* 提交数据 */
        } catch (Exception e) {
        	// Failures are only printed.
        	e.printStackTrace();
        }
    }

    final Info info;
}
