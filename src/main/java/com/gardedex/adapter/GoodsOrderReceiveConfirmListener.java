/*
 * Handles the confirm button of the receive dialog by dismissing it and sending message 11. The
 * payload is the getShipFee value of the item at the stored position, the same value getView shows
 * as the row's content text.
 */
package com.gardedex.adapter;

import android.content.DialogInterface;
import android.os.Message;

import com.gardedex.model.GoodsItem;

class GoodsOrderReceiveConfirmListener implements DialogInterface.OnClickListener {
	final GoodsOrderAdapter adapter;
	private final int position;
	
	GoodsOrderReceiveConfirmListener(GoodsOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		   Message msg = new Message();
		   msg.what = 11;
		   msg.obj = (Object) ((GoodsItem) adapter.items.get(position)).getShipFee();
		   adapter.handler.sendMessage(msg);
	}
	
}
