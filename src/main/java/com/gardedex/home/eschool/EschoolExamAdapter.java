/*
 * List adapter that binds each OrderDetail row into four text views of the exam item layout.
 * bindView casts the row object, so the list passed in must hold only OrderDetail, or a
 * ClassCastException is thrown.
 */
package com.gardedex.home.eschool;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.adapter.ViewHolder;
import com.gardedex.model.OrderDetail;
import com.gardedex.home.R;

import java.util.ArrayList;

//电校

class EschoolExamAdapter extends BaseListAdapter {

	final EschoolData data;

	EschoolExamAdapter(EschoolData data, ArrayList<OrderDetail> lists,
			int layoutId) {
		super(lists, layoutId);
		this.data = data;
	}

	public void bindExamItem(ViewHolder holder, OrderDetail orderDetail) {
		// Fields map in order: shipStatus, payAmount, goodsCount and buyerName go to txt1 through
		// txt4.
		holder.setText2(R.id.readexam_item_txt1, orderDetail.getShipStatus());
		holder.setText2(R.id.readexam_item_txt2, orderDetail.getPayAmount());
		holder.setText2(R.id.readexam_item_txt3, orderDetail.getGoodsCount());
		holder.setText2(R.id.readexam_item_txt4, orderDetail.getBuyerName());
	}

	@Override
	public void bindView(ViewHolder holder, Object obj) {
		bindExamItem(holder, (OrderDetail) obj);
	}

}
