/*
 * Adapter for the policy list. It casts each row object to OrderDetail and shows the policy title,
 * which RecruitInfo stores in OrderId.
 */
package com.gardedex.home.job;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.adapter.ViewHolder;
import com.gardedex.home.R;
import com.gardedex.model.OrderDetail;

import java.util.ArrayList;

class RecruitInfoAdapter extends BaseListAdapter {
	final RecruitInfo activity;

	RecruitInfoAdapter(RecruitInfo activity, ArrayList records, int res) {
		super(records, res);
		this.activity = activity;
	}

	/**
	 * Writes only the title. The policy content in OrderNo is not shown in the row.
	 */
	public void bindItem(ViewHolder viewholder, OrderDetail record)
	{
		viewholder.setText2(R.id.item_title, record.getOrderId());
	}

	@Override
	public void bindView(ViewHolder viewholder, Object obj)
	{
		bindItem(viewholder, (OrderDetail) obj);
	}
	
}
