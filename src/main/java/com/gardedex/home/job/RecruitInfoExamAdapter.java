/*
 * Adapter for the recruitment-market and job-posting lists. It casts each row object to
 * OrderDetail and fills four text views from the slots RecruitInfo.onSuccess fills.
 */
package com.gardedex.home.job;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.adapter.ViewHolder;
import com.gardedex.home.R;
import com.gardedex.model.OrderDetail;

import java.util.ArrayList;

/**
 * 招聘信息适配器
 */
class RecruitInfoExamAdapter extends BaseListAdapter {
	final RecruitInfo activity;

	RecruitInfoExamAdapter(RecruitInfo activity, ArrayList records, int res) {
		super(records, res);
		this.activity = activity;
	}

	/**
	 * Order of the four fields: title (ShipStatus), then purveyor or company (PayAmount), then
	 * address or place (GoodsCount), then time (BuyerName). Both feeds use the same slots for
	 * these.
	 */
	public void bindItem(ViewHolder viewholder, OrderDetail record)
	{
		viewholder.setText2(R.id.readexam_item_txt1, record.getShipStatus());
		viewholder.setText2(R.id.readexam_item_txt2, record.getPayAmount());
		viewholder.setText2(R.id.readexam_item_txt3, record.getGoodsCount());
		viewholder.setText2(R.id.readexam_item_txt4, record.getBuyerName());
		

	}

	@Override
	public void bindView(ViewHolder viewholder, Object obj)
	{
		bindItem(viewholder, (OrderDetail) obj);
	}

}
