/*
 * Click handler on the consult screen that reads the stored M_ID value and opens login when it is
 * empty. Otherwise it opens the consult form and closes the consult screen.
 */
package com.gardedex.home.psychology;

import android.view.View;

import com.gardedex.my.Login;
import com.gardedex.publish.AddConsultInfo;
import com.gardedex.util.ToastUtil;
import com.gardedex.util.IntentUtil;

class ConsultClickListener implements View.OnClickListener{
	final ConsultDetails consult;
	ConsultClickListener(ConsultDetails consultDetails) {
		this.consult=consultDetails;
	}

	@Override
	public void onClick(View v) {
		String mId=new ToastUtil(consult).getValue("M_ID");
		if("".equals(mId)){
			IntentUtil.start(consult, Login.class);
		}else{
			IntentUtil.start(consult,AddConsultInfo.class);
			consult.finish();
		}
	}

}
