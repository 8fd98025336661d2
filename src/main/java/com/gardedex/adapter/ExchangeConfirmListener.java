/*
 * Handles the positive button of the lucky draw exchange dialog by dismissing it and sending the
 * adapter's handler message 50, carrying the item's description string.
 */
package com.gardedex.adapter;

import android.content.DialogInterface;
import android.os.Message;

import com.gardedex.model.GoodsInfo;

class ExchangeConfirmListener implements DialogInterface.OnClickListener {
	final LuckyDrawAdapter adapter;
	private final int position;

	ExchangeConfirmListener(LuckyDrawAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The item is read when the button is pressed, from whatever list the adapter holds at
		// that moment, at the position captured when the dialog opened.
		final String drawCode = ((GoodsInfo) adapter.items.get(position)).getDescription();
		Message msg = new Message();
		msg.what = 50;
		msg.obj = (String) drawCode;				
		adapter.handler.sendMessage(msg);
	}
}
