/*
 * Checks the title, content and phone of AddDesire, then shows loading and posts an encrypted body
 * to EXDesire.ashx, with the activity as reply and error listener.
 */
package com.gardedex.publish;

import android.view.View;
import android.widget.Toast;

import com.gardedex.util.ApiRequest;
import com.gardedex.util.AppUtils;
import com.gardedex.util.ResponseDecoder;

class DesireSubmitListener implements View.OnClickListener {
    final AddDesire desire;
    private final String memberId;

    /**
     * The member id is fixed when the listener is built, so a later change on the activity is not
     * seen here.
     */
    DesireSubmitListener(AddDesire desire, String memberId) {
       this.desire=desire;
       this.memberId=memberId;
    }

	@Override
	public void onClick(View v) {
		String title 	= desire.titleInput.getText().toString();
		String content 	= desire.contentInput.getText().toString();
		String phone 	= desire.phoneInput.getText().toString();
		String remark 	= desire.remarkInput.getText().toString();
		// Remark is optional. The emptiness checks use the raw text, while the phone format check
		// uses the trimmed text.
		if("".equals(title)||"".equals(content)||"".equals(phone))
			Toast.makeText(desire, "请填写完整", Toast.LENGTH_SHORT).show();
		else if(!AppUtils.isMobileNumber(phone.trim()))
			Toast.makeText(desire, "格式不对", Toast.LENGTH_SHORT).show();
		else
			try {
				desire.showLoading();
				String requestBody=
							"MID=" + memberId+ 
							"&D_Title=" + title+ 
							"&D_Content=" + content+ 
							"&D_Phone=" + phone+
							"&Remark=" + remark;
				requestBody=ResponseDecoder.encrypt(requestBody);
				ApiRequest request = new ApiRequest(desire);
				request.setErrorListener(desire);
				request.setResponseListener(desire);
				request.request("EXDesire.ashx", "addDesireInfo", requestBody);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

}
