/*
 * Sends the gender already held on Info as a profile update. It calls showState(104), sets the
 * shared static updateMode to 1, and fills updateParams with every field empty except M_Id and
 * M_Gender. All of this happens before submitUpdate is called.
 */
package com.gardedex.my;

import android.content.DialogInterface;

class GenderConfirmListener implements DialogInterface.OnClickListener{
	final Info outerInstance;
	
	GenderConfirmListener(Info outerInstance){
		this.outerInstance = outerInstance;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			outerInstance.showState(104);
			Info.updateMode = 1;
			outerInstance.updateParams = "M_Id=" + outerInstance.memberId
					+ "&M_NickName=&M_Gender=" + outerInstance.gender
					+ "&M_Age=&M_Email="
					+ "&M_Address=&M_Years=&M_Live=&M_Marry=&M_Job="
					+ "&M_Company=&M_Insurance=&M_Education=&M_Income="
					+ "&M_politicalStatus=" + "&M_jobTitle=&M_perfession="
					+ "&M_avatar=&M_perfession=&M_avatar=&M_AncestralHome=&M_LiveAddress=";
			outerInstance.submitUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
