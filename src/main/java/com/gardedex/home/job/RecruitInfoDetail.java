/*
 * Detail page for one recruitment-market entry. onCreate finds the views and then fills them from
 * the OrderDetail passed as the "detail" extra. The contact button gets a
 * RecruitInfoContactClickListener.
 */
package com.gardedex.home.job;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.OrderDetail;

//招聘市场列表具体信息
public class RecruitInfoDetail extends BaseActivity {

	private TextView organizerView;
	private TextView contactTitleView;
	private TextView timeView;
	private TextView contentView;
	private LinearLayout contactButton;
	
	
	/**
	 * Package-visible phone number, set by bindDetail from the detail's BuyerPhone slot. It stays
	 * null until bindDetail runs.
	 */
	String phone;

	private void initViews()
	{
		bindViews();
		contactTitleView = (TextView) this.findViewById(R.id.consultdetail_Txt);
		contactTitleView.setText("联系");
		
		//时间
		timeView = (TextView) this.findViewById(R.id.consultdetail_time);
		
		contactButton = (LinearLayout) this.findViewById(R.id.consultdetail_btn);
		contactButton.setOnClickListener(new RecruitInfoContactClickListener(this));
		contentView = (TextView) this.findViewById(R.id.consultdetail_content);
		organizerView = (TextView) this.findViewById(R.id.consultdetail_Tcontent);
	}

	private void bindDetail()
	{
		initTitleBar("详情");
		// This needs the "detail" extra that the RecruitInfo click listeners put in. It must run
		// after initViews, because the text views it fills are found there.
		OrderDetail detail = (OrderDetail) getIntent().getSerializableExtra("detail");
		// 时间
		timeView.setText(detail.getBuyerName());
		
		contentView.setText(detail.getShipStatus());
		// Shows the purveyor (PayAmount) and the fair address (GoodsCount) in one block, separated
		// by a blank line. The event time comes from BuyerName and the title from ShipStatus.
		organizerView.setText("主办方：" + 
							detail.getPayAmount() + 
							"\n\n招聘会地址：" + 
							detail.getGoodsCount());
		
			phone = detail.getBuyerPhone();
		
		
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consultdetail);
		initViews();
		bindDetail();
	}

}
