/*
 * Confirm button of the participation dialog. It dismisses the dialog, then sends what 3 carrying
 * the item's getMinPrice() to the adapter's handler.
 */
package com.gardedex.adapter;

import android.content.DialogInterface;
import android.os.Message;

import com.gardedex.model.FilterInfo;

class ParticipateConfirmListener implements DialogInterface.OnClickListener {
    final OrderAdapter adapter;

	private final int position;
	ParticipateConfirmListener(OrderAdapter adapter1, int position1) { 
		this.adapter = adapter1;
		this.position = position1;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
		
		Message localMessage = new Message();
		localMessage.what = 3;
		// The item is looked up by position when tapped, so it comes from the adapter's current
		// list.
		localMessage.obj = ((FilterInfo)adapter.items.get(position)).getMinPrice();
		adapter.handler.sendMessage(localMessage);
	}
}
