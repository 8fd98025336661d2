/*
 * Dialog button listener that dismisses the dialog and then finishes the payment result activity
 * it was built with.
 */
package com.gardedex.home.wxapi;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
	
	final WXPayEntryActivity activity;
	
	FinishOnClickListener(WXPayEntryActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}

}
