/*
 * Adapter for an EschoolData list that fills four readexam text views from each OrderDetail row.
 * Because bindView casts every row object, the list must contain only OrderDetail instances.
 */
package com.gardedex.home.eschool;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.adapter.ViewHolder;
import com.gardedex.model.OrderDetail;
import com.gardedex.home.R;

import java.util.ArrayList;

//电校

class EschoolHistoryAdapter extends BaseListAdapter{

	final EschoolData data;
	
	EschoolHistoryAdapter(EschoolData data,ArrayList<OrderDetail> lists, int layoutId) {
		super(lists, layoutId);
		this.data = data;
	}
	
	public void bindExamItem(ViewHolder holder,OrderDetail orderDetail){
		// The order is shipStatus, payAmount, goodsCount, then buyerName, going to txt1 through
		// txt4 respectively.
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
