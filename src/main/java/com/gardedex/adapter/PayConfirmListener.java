/*
 * Confirm button of the payment dialog. After dismissing, it sends the whole FilterInfo at the
 * stored position to the adapter's handler.
 */
package com.gardedex.adapter;

import android.content.DialogInterface;
import android.os.Message;

class PayConfirmListener implements DialogInterface.OnClickListener {
    final OrderAdapter adapter;

	/**
	 * Set from showPayDialog's flag. For example, a non-empty district gives type 1, which sends
	 * what 0, and any other type sends what 1.
	 */
	private final int type;
	private final int position;
	PayConfirmListener(OrderAdapter adapter1, int paramInt1, int position1) { 
		this.adapter = adapter1;
		this.type = paramInt1;
		this.position = position1;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
		Message localMessage = new Message();
		if (type == 1) {
		  localMessage.what = 0;
		  localMessage.obj = adapter.items.get(position);
		} else {
		  localMessage.what = 1;
		  localMessage.obj = adapter.items.get(position);
		}
		
		adapter.handler.sendMessage(localMessage);
	}
}
