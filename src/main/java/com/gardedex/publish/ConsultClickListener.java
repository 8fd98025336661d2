/*
 * Sends a consult question for AddConsultInfo. It reads the text, the member id stored under M_ID
 * in the "Info" preferences and the public checkbox, then posts the encrypted body to
 * EXConsult.ashx, with the activity receiving the reply or error.
 */
package com.gardedex.publish;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.gardedex.util.ApiRequest;
import com.gardedex.util.ResponseDecoder;

class ConsultClickListener implements View.OnClickListener {
	  final AddConsultInfo consult;

	    ConsultClickListener(AddConsultInfo consult) {
	       this.consult = consult;
	    }
	@Override
	public void onClick(View v) {
		
		String content=consult.contentView.getText().toString();
		// Falls back to an empty id when none is stored, and that empty value is still sent.
		String memberId=consult.getSharedPreferences("Info",Context.MODE_PRIVATE).getString("M_ID", "");
		if("".equals(content))
			Toast.makeText(consult.getApplicationContext(), "请填写咨询问题", Toast.LENGTH_SHORT).show();
		else{
			consult.showLoading();
			// A checked box gives "0" and an unchecked box gives "1". The value is kept on the
			// activity as well as sent as C_Public.
			if(consult.publicCheckBox.isChecked())
				consult.publicFlag="0";
			else
				consult.publicFlag="1";
			String requestBody=
					"MID=" + memberId+ 
					"&C_Content=" + content+ 
					"&C_Public=" + consult.publicFlag;
			requestBody=ResponseDecoder.encrypt(requestBody);
			ApiRequest request = new ApiRequest(consult);
			request.setErrorListener(consult);
			request.setResponseListener(consult);
			request.request("EXConsult.ashx", "addConsultInfo", requestBody);
		}
	}

}
