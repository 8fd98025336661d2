/*
 * Shows a job's details from a serialized OrderDetail passed as the "detail" extra, mapping its
 * getters onto the job text views, and hands clicks on the submit area to
 * JobInfomationApplyClickListener. onResume reloads the inherited memberId from the inherited
 * preferences each time the screen comes back to the front.
 */
package com.gardedex.home.job;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.OrderDetail;

/**
 * 岗位详情界面
 */
public class JobInfomationActivity extends BaseActivity {

	private TextView titleText;

	private TextView timeText;

	private TextView addressText;

	private TextView companyText;

	private TextView placeText;

	private TextView requireText;

	private TextView describeText;

	private TextView phoneText;

	private LinearLayout submitLayout;

	OrderDetail jobDetail;

	private void initViews() {
		bindViews();
		titleText = (TextView) super.findViewById(R.id.job_title_txt);
		timeText = (TextView) super.findViewById(R.id.job_time_txt);
		addressText = (TextView) super.findViewById(R.id.job_address_txt);
		companyText = (TextView) super.findViewById(R.id.job_company_txt);
		placeText = (TextView) super.findViewById(R.id.job_place_txt);
		requireText = (TextView) super.findViewById(R.id.job_require_txt);
		describeText = (TextView) super.findViewById(R.id.job_describe_txt);
		phoneText = (TextView) super.findViewById(R.id.phone);
		submitLayout = (LinearLayout) super.findViewById(R.id.submit);
	}

	private void initData() {
		initTitleBar("详情");
		// The caller must supply the "detail" extra; without it, jobDetail is null and the first
		// setText call below throws.
		jobDetail = (OrderDetail) this.getIntent().getSerializableExtra(
				"detail");
		// Each job field is read through an OrderDetail getter with a different name, for example
		// the title through getShipStatus and the phone through getBuyerPhone, so the sender must
		// fill those same getters.
		titleText.setText(jobDetail.getShipStatus());
		timeText.setText(jobDetail.getBuyerName());
		addressText.setText(jobDetail.getGoodsSpec());
		companyText.setText(jobDetail.getPayAmount());
		placeText.setText(jobDetail.getGoodsCount());
		requireText.setText(jobDetail.getGoodsStatus());
		describeText.setText(jobDetail.getGoodsRemark());
		phoneText.setText(jobDetail.getBuyerPhone());
		submitLayout.setOnClickListener(new JobInfomationApplyClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_job_information_activity);
		// initViews must run first, since initData writes into the views it binds.
		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.memberId = preferences.getString("M_ID");
	}
}
