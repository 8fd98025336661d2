package com.gardedex.adapter;

import android.content.DialogInterface;

/**
 * Cancel only closes the dialog. Nothing is sent to the handler.
 */
class PayCancelListener2 implements DialogInterface.OnClickListener {
	final OrderAdapter2 adapter;

	PayCancelListener2(OrderAdapter2 adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
