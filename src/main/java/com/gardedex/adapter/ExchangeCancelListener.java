/*
 * Handles the negative button of the lucky draw exchange dialog; it only cancels the dialog and
 * leaves the adapter untouched.
 */
package com.gardedex.adapter;

import android.content.DialogInterface;

class ExchangeCancelListener implements DialogInterface.OnClickListener {
	final LuckyDrawAdapter adapter;

	ExchangeCancelListener(LuckyDrawAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
