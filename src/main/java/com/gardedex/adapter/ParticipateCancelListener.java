/*
 * Cancel button of the participation dialog; it cancels the dialog and sends no message.
 */
package com.gardedex.adapter;

import android.content.DialogInterface;

class ParticipateCancelListener implements DialogInterface.OnClickListener {
   final OrderAdapter adapter;
	
	ParticipateCancelListener(OrderAdapter adapter1) { 
		this.adapter = adapter1;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.cancel();
	}
}
