/*
 * List adapter for the application-record list. It casts each row object to CartItem and writes
 * two of its values into the row's text views.
 */
package com.gardedex.home.job;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.adapter.ViewHolder;
import com.gardedex.home.R;
import com.gardedex.model.CartItem;

import java.util.ArrayList;

class JobRecordAdapter extends BaseListAdapter {
	final JobRecordActivity activity;

	JobRecordAdapter(JobRecordActivity activity, ArrayList records, int res) {
		super(records, res);
		this.activity = activity;
	}

	/**
	 * Puts the goods-image value into title_txt and the price value into time_txt. The row shows
	 * these two CartItem values as-is.
	 */
	public void bindItem(ViewHolder viewholder, CartItem record)
	{
		viewholder.setText2(R.id.title_txt, record.getGoodsImage());
		viewholder.setText2(R.id.time_txt, record.getPrice());
		
	}

	@Override
	public void bindView(ViewHolder viewholder, Object obj)
	{
		bindItem(viewholder, (CartItem) obj);
	}

}
