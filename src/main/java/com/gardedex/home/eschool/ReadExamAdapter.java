/*
 * Adapter for the EschoolInfo_Read list that binds each element, cast to OrderDetail, to one row
 * of four text views.
 */
package com.gardedex.home.eschool;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.adapter.ViewHolder;
import com.gardedex.home.R;
import com.gardedex.model.OrderDetail;

import java.util.ArrayList;

class ReadExamAdapter extends BaseListAdapter {

	final EschoolInfo_Read activity;

	ReadExamAdapter(EschoolInfo_Read activity, ArrayList list, int layoutId) {
		super(list, layoutId);
		this.activity = activity;
	}

	/**
	 * Fills readexam_item_txt1 to readexam_item_txt4 with ship status, pay amount, goods count and
	 * buyer name.
	 */
	public void bindRow(ViewHolder holder, OrderDetail detail) {
		holder.setText2(R.id.readexam_item_txt1, detail.getShipStatus());
		holder.setText2(R.id.readexam_item_txt2, detail.getPayAmount());
		holder.setText2(R.id.readexam_item_txt3, detail.getGoodsCount());
		holder.setText2(R.id.readexam_item_txt4, detail.getBuyerName());
	}

	@Override
	public void bindView(ViewHolder holder, Object item) {
		// Each list element must be an OrderDetail, or this cast throws.
		this.bindRow(holder, (OrderDetail) item);
	}
}
