/*
 * Shows one homemaking entry taken from the starting intent's "detail" extra, an OrderDetail whose
 * fields hold the values HomeMaking stored into them: company in shipStatus, person in buyerName,
 * address in updateTime and business in refundStatus. Tapping the submit layout hands the same
 * detail to HomemakingDetailCallListener.
 */
package com.gardedex.home.venture;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardedex.model.OrderDetail;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;

public class HomemakingDetail extends BaseActivity {

	private TextView nameView, addressView;
	private TextView businessView, companyView;
	private LinearLayout submitLayout;

	// 绑定并获取控件
	private void initViews() {
		bindViews();
		nameView = (TextView) findViewById(R.id.homemaking_name);
		addressView = (TextView) findViewById(R.id.homemaking_address);
		businessView = (TextView) findViewById(R.id.homemaking_business);
		companyView = (TextView) findViewById(R.id.homemaking_company);
		submitLayout = (LinearLayout) findViewById(R.id.submit_layout);
	}

	// 加载详情
	private void loadDetail() {
		initTitleBar("详情");

		// getSerializableExtra returns null when the extra is absent, and the setText calls below
		// would then throw, so callers must pass "detail".
		OrderDetail detail = (OrderDetail) getIntent().getSerializableExtra("detail");

		companyView.setText(detail.getShipStatus());
		nameView.setText(detail.getBuyerName());
		addressView.setText(detail.getUpdateTime());
		businessView.setText(detail.getRefundStatus());

		submitLayout.setOnClickListener(new HomemakingDetailCallListener(this, detail));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.homemaking_detail);

		initViews();
		loadDetail();
	}
}
