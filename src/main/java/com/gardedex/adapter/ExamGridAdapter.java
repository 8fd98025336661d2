/*
 * Click listener for a seller row's status button. It opens the ExpressNum screen for that row's
 * order and closes the current screen, so the adapter's context must be an Activity.
 */
package com.gardedex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gardedex.model.GoodsItem;
import com.gardedex.my.ExpressNum;

class ExamGridAdapter implements View.OnClickListener {

	final ShopSellerAdapter adapter;
    private final int position;
	ExamGridAdapter(ShopSellerAdapter adapter,int position) {
		this.adapter = adapter;
		 this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(adapter.context, ExpressNum.class);
		// Passes the order-id string that ShopSellerAdapter shows, with its first three characters
		// dropped.
		intent.putExtra("go_Id", ((GoodsItem) adapter.items.get(position)).getShipFee().substring(3));
		adapter.context.startActivity(intent);
		((Activity) adapter.context).finish();
	}

}
