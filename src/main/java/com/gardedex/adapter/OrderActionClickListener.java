/*
 * Maps an order's current status string to what its status button does. Awaiting payment opens the
 * pay dialog and awaiting receipt opens the receive dialog. Awaiting shipment, order complete and
 * refunding each show a matching toast, and any other status shows an order-error toast.
 */
package com.gardedex.adapter;

import android.view.View;
import android.widget.Toast;

import com.gardedex.model.GoodsItem;

class OrderActionClickListener implements View.OnClickListener{
	final GoodsOrderAdapter adapter;
	private final int position;

	OrderActionClickListener(GoodsOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// The status is read at click time from the adapter's current list, so a null status
		// throws here.
		if (((GoodsItem) adapter.items.get(position)).getStatus().equals("待支付")) {
			adapter.showPayDialog(position);
		}else if (((GoodsItem) adapter.items.get(position)).getStatus().equals("待发货")) {
			
			Toast.makeText(
					adapter.context,
					"等待卖家发货",
					Toast.LENGTH_SHORT)
					.show();
		}else if (((GoodsItem) adapter.items.get(position)).getStatus().equals("待收货")) {
			
			adapter.showReceiveDialog(position);
		}else if (((GoodsItem) adapter.items.get(position)).getStatus().equals("订单完成")) {

			Toast.makeText(
					adapter.context,
					"订单完成",
					Toast.LENGTH_SHORT)
					.show();
		}else if (((GoodsItem) adapter.items.get(position)).getStatus().equals("退款中")) {
			
			Toast.makeText(
					adapter.context,
					"退款中",
					Toast.LENGTH_SHORT)
					.show();
		}else{
			
			Toast.makeText(
					adapter.context,
					"订单异常",
					Toast.LENGTH_SHORT)
					.show();
		}
	}
}
