/*
 * Handles the cancel button of the receive dialog opened by showReceiveDialog; it only cancels the
 * dialog and sends nothing to the handler.
 */
package com.gardedex.adapter;

import android.content.DialogInterface;

class GoodsOrderReceiveCancelListener implements DialogInterface.OnClickListener {
	final GoodsOrderAdapter adapter;
	
	GoodsOrderReceiveCancelListener(GoodsOrderAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
