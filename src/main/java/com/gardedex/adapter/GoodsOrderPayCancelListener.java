/*
 * Handles the cancel button of the pay dialog opened by showPayDialog; it only cancels the dialog
 * and sends nothing to the handler.
 */
package com.gardedex.adapter;

import android.content.DialogInterface;

class GoodsOrderPayCancelListener implements DialogInterface.OnClickListener {
	final GoodsOrderAdapter adapter;

	GoodsOrderPayCancelListener(GoodsOrderAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
