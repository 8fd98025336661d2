/*
 * Confirms the nickname dialog. It copies the text of nickNameInput into Info.nickName. A
 * non-empty name is sent as M_NickName with updateMode 13 through showState(104) and submitUpdate.
 * An empty name only shows a toast. In both cases the input is detached afterwards.
 */
package com.gardedex.my;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.gardedex.util.ToastUtil;

class NickNameConfirmListener implements DialogInterface.OnClickListener{
	final Info outerInstance;
	NickNameConfirmListener(Info outerInstance){
		this.outerInstance = outerInstance;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		outerInstance.nickName = outerInstance.nickNameInput.getText().toString();
		// TextUtils.isEmpty rejects only a zero-length string, so a name made only of spaces is
		// sent as it is.
		if (!TextUtils.isEmpty(outerInstance.nickName)) {
			try {
				outerInstance.showState(104);
				Info.updateMode = 13;
				outerInstance.updateParams = "M_Id=" + outerInstance.memberId
						+ "&M_NickName=" + outerInstance.nickName
						+ "&M_Gender=&M_Age=&M_Email=" + "&M_Address=&M_Years="
						+ "&M_Live=&M_Marry=&M_Job=" + "&M_Company="
						+ "&M_Insurance=&M_Education=&M_Income="
						+ "&M_politicalStatus=&M_jobTitle=&M_perfession="
						+ "&M_avatar=&M_AncestralHome=&M_LiveAddress=";
				outerInstance.submitUpdate();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			ToastUtil.show(outerInstance, "昵称不能为空");
		}
		// The input view is reused by the next dialog, so detach it from this one
		((ViewGroup) outerInstance.nickNameInput.getParent()).removeView(outerInstance.nickNameInput);
	}
}
