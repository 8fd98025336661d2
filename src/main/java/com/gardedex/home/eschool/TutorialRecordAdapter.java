/*
 * Adapter for the tutorial record list that fills five text views for each OrderDetail row.
 * bindView casts every row, so any other type in the list fails with ClassCastException.
 */
package com.gardedex.home.eschool;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.adapter.ViewHolder;
import com.gardedex.model.OrderDetail;
import com.gardedex.home.R;

import java.util.ArrayList;

//电校

class TutorialRecordAdapter extends BaseListAdapter {

	final ESchoolTutorialRecord record;

	TutorialRecordAdapter(ESchoolTutorialRecord record,
			ArrayList<OrderDetail> lists, int layoutId) {
		super(lists, layoutId);
		this.record = record;
	}

	public void bindTutorialItem(ViewHolder holder, OrderDetail orderDetail) {
		// Mapping: updateTime goes to turorial_name, refundStatus to turorial_genderAgrade,
		// invoiceTitle to turorial_custodian, invoiceType to turorial_custodianphone, and goodsId
		// to turorial_ancestralHome.
		holder.setText2(R.id.turorial_name, orderDetail.getUpdateTime());
		holder.setText2(R.id.turorial_genderAgrade,
				orderDetail.getRefundStatus());
		holder.setText2(R.id.turorial_custodian,
				orderDetail.getInvoiceTitle());
		holder.setText2(R.id.turorial_custodianphone,
				orderDetail.getInvoiceType());
		holder.setText2(R.id.turorial_ancestralHome,
				orderDetail.getGoodsId());
	}

	@Override
	public void bindView(ViewHolder holder, Object obj) {
		bindTutorialItem(holder, (OrderDetail) obj);
	}
}
