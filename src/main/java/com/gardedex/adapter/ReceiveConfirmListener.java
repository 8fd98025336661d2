/*
 * Confirm button of the receipt dialog. It dismisses the dialog, then sends what 2 carrying the
 * item's getPageNo() to the adapter's handler.
 */
package com.gardedex.adapter;

import android.content.DialogInterface;
import android.os.Message;

import com.gardedex.model.FilterInfo;

class ReceiveConfirmListener implements DialogInterface.OnClickListener {
    final OrderAdapter adapter;
    private final int position;
	ReceiveConfirmListener(OrderAdapter adapter1, int position1) { 
		this.adapter = adapter1;
		this.position = position1;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
		
		Message localMessage = new Message();
		localMessage.what = 2;
		// The item is read at tap time through its stored position.
		localMessage.obj = ((FilterInfo)adapter.items.get(position)).getPageNo();
		adapter.handler.sendMessage(localMessage);
	}
}
