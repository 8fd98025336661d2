package com.gardedex.adapter;

import android.content.DialogInterface;

/**
 * Cancel only closes the dialog. Nothing is sent to the handler.
 */
class ReceiveCancelListener2 implements DialogInterface.OnClickListener {
	final OrderAdapter2 adapter;
	
	ReceiveCancelListener2(OrderAdapter2 adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
