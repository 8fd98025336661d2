/*
 * Confirm handler for the living-habit choice: it puts Info into state 104, marks the update as
 * mode 4, builds a form-style parameter string and calls submitUpdate.
 */
package com.gardedex.my;

import android.content.DialogInterface;

class InfoLiveSubmitListener implements DialogInterface.OnClickListener {
    InfoLiveSubmitListener(Info info) {
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        try {
        	/* 提交数据 */
            info.showState(104);
            // updateMode is static, so every Info instance shares it; it and updateParams are both
            // set before submitUpdate is called.
            Info.updateMode = 4;/* 说明提交的是生活习惯 */
            // Every member field is named in the string, but only M_Id and M_Live carry values and
            // all the others are sent empty.
            info.updateParams = (new StringBuilder("M_Id=")).append(info.memberId).append("&M_NickName=&M_Gender=&M_Age=&M_Email=&M_Address=&M_Years=&M_Live=")
          .append(info.liveIndex.toString()).append("&M_Marry=&M_Job=&M_Company=&M_Insurance=&M_Education=&M_Income=&M_politicalStatus=").
          append("&M_jobTitle=&M_perfession=&M_avatar=&M_AncestralHome=&M_LiveAddress=").
          toString();
            
            info.submitUpdate();/* 提交修改*/
        } catch (Exception e) {
           // Any exception, such as a null liveIndex, is only printed and does not propagate.
           e.printStackTrace();
        }
    }

    final Info info;
}
