/*
 * Binds each OrderDetail in HomeMaking's list to a row view, writing four of its string fields
 * into four text views through ViewHolder.setText2.
 */
package com.gardedex.home.venture;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.adapter.ViewHolder;
import com.gardedex.home.R;
import com.gardedex.model.OrderDetail;

import java.util.ArrayList;

/**
 * 列表适配器
 *
 */
class HomeMakingAdapter extends BaseListAdapter<OrderDetail> {
	final HomeMaking homeMaking;

	HomeMakingAdapter(HomeMaking homemaking,
			ArrayList<OrderDetail> list,
			int i) {
		// The list and the int go unchanged to BaseListAdapter.
		super(list, i);
		homeMaking = homemaking;
	}

	@Override
	public void bindView(ViewHolder viewholder, Object obj) {
		// Items arrive untyped and are cast to OrderDetail, so an item of any other type throws
		// ClassCastException.
		bindItem(viewholder, (OrderDetail) obj);
	}

	/**
	 * Fills txt1 to txt4 in order with ship status, update time, refund status and buyer name.
	 */
	public void bindItem(ViewHolder viewholder, OrderDetail orderdetail) {
		viewholder.setText2(R.id.readexam_item_txt1, orderdetail.getShipStatus());
		viewholder.setText2(R.id.readexam_item_txt2, orderdetail.getUpdateTime());
		viewholder.setText2(R.id.readexam_item_txt3, orderdetail.getRefundStatus());
		viewholder.setText2(R.id.readexam_item_txt4, orderdetail.getBuyerName());
	}
}
