/*
 * Routes a tap on an order row's button by getMaterial(). "0" asks to pay, "1" and "5" show a
 * short Toast, "2" asks to confirm receipt, and "4" goes to handleParticipate. "3" and any other
 * code do nothing.
 */
package com.gardedex.adapter;

import android.view.View;
import android.widget.Toast;

import com.gardedex.model.FilterInfo;

class OrderButtonListener implements View.OnClickListener {
    final OrderAdapter adapter;

	/**
	 * Index into adapter.items. The item is fetched again at click time.
	 */
	private final int position;
	OrderButtonListener(OrderAdapter adapter1, int pos) {
	   this.adapter = adapter1;
	   this.position = pos;
	}

	@Override
	public void onClick(View v) {
		if (((FilterInfo)adapter.items.get(position)).getMaterial().equals("0")) {
			 // An empty district gives flag 0, which sends message what 1. A non-empty district
			 // gives flag 1, which sends what 0.
			 if(((FilterInfo)adapter.items.get(position)).getDistrict().equals("")) {
			   adapter.showPayDialog(position, 0);
			 } else {
				   adapter.showPayDialog(position, 1);
			 }	
		} else if (((FilterInfo)adapter.items.get(position)).getMaterial().equals("1")) {
			   Toast.makeText(adapter.context, "请等待卖家发货", Toast.LENGTH_SHORT).show();
		} else if (((FilterInfo)adapter.items.get(position)).getMaterial().equals("2")) {
			   adapter.showReceiveDialog(position);
		} else if (((FilterInfo)adapter.items.get(position)).getMaterial().equals("4")) {
			adapter.handleParticipate(position);			
		} else if (((FilterInfo)adapter.items.get(position)).getMaterial().equals("5")) {
			Toast.makeText(adapter.context, "退款处理暂未开放", Toast.LENGTH_SHORT).show();
		}
	}
}
