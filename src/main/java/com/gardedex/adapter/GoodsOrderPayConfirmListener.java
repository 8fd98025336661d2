/*
 * Handles the confirm button of the pay dialog. It dismisses the dialog, then sends message 12
 * with the GoodsItem at the stored position, read from the adapter's list at click time.
 */
package com.gardedex.adapter;

import android.content.DialogInterface;
import android.os.Message;

class GoodsOrderPayConfirmListener implements DialogInterface.OnClickListener {
	final GoodsOrderAdapter adapter;
	private final int position;
	
	GoodsOrderPayConfirmListener(GoodsOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Message msg = new Message();
		msg.what = 12;
		msg.obj = (Object) adapter.items.get(position);				
		adapter.handler.sendMessage(msg);
	}
}
