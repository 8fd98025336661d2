/*
 * Confirms the political status dialog. It sends the code that ChoiceClickListener left on Info as
 * M_politicalStatus, with updateMode 11 and every other field except M_Id empty, through
 * showState(104) and then submitUpdate.
 */
package com.gardedex.my;

import android.content.DialogInterface;

class InfoPoliticalStatusListener implements DialogInterface.OnClickListener{
	final Info outerInstance;
	
	InfoPoliticalStatusListener(Info outerInstance){
		this.outerInstance = outerInstance;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// toString runs before the try, so a null politicalStatusCode throws here and is not
		// caught by the handler below.
		String politicK = outerInstance.politicalStatusCode.toString();
		try {
			outerInstance.showState(104);
			Info.updateMode = 11;
			outerInstance.updateParams = "M_Id=" + outerInstance.memberId
					+ "&M_NickName=&M_Gender=&M_Age=&M_Email="
					+ "&M_Address=&M_Years=&M_Live=&M_Marry=&M_Job="
					+ "&M_Company=&M_Insurance=&M_Education=&M_Income="
					+ "&M_politicalStatus=" + politicK
					+ "&M_jobTitle=&M_perfession=&M_avatar=&M_AncestralHome=&M_LiveAddress=";
			outerInstance.submitUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
