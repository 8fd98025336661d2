/*
 * Shows one loan application that arrives as the Serializable UserInfo extra "detail". onCreate
 * inflates the layout, then initViews finds the thirteen text views, and fillData copies each
 * UserInfo slot into its view. initViews must run first because fillData writes to those fields.
 */
package com.gardedex.home.venture;

import android.os.Bundle;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.UserInfo;

public class LoanRecordDetail extends BaseActivity {
	private TextView nameView;
	private TextView phoneView;
	private TextView idNumView;
	private TextView monthView;
	private TextView moneyView;
	private TextView timeView;
	private TextView prosecutionView;
	private TextView addressView;
	private TextView kindView;
	private TextView useView;
	private TextView mfiNameView;
	private TextView mfiInfoView;
	private TextView statusView;

	private void initViews() {
		bindViews();
		nameView = (TextView) findViewById(R.id.loanrecord_name);
		phoneView = (TextView) findViewById(R.id.loanrecord_phone);
		idNumView = (TextView) findViewById(R.id.loanrecord_idnum);
		monthView = (TextView) findViewById(R.id.loanrecord_month);
		moneyView = (TextView) findViewById(R.id.loanrecord_money);
		timeView = (TextView) findViewById(R.id.loanrecord_time);
		prosecutionView = (TextView) findViewById(R.id.loanrecord_prosuce);
		addressView = (TextView) findViewById(R.id.loanrecord_address);
		kindView = (TextView) findViewById(R.id.loanrecord_kind);
		useView = (TextView) findViewById(R.id.loanrecord_use);
		mfiNameView = (TextView) findViewById(R.id.loanrecord_mfiaNme);
		mfiInfoView = (TextView) findViewById(R.id.loanrecord_mfiInfo);
		statusView = (TextView) findViewById(R.id.loanrecord_status);
	
	}

	/**
	 * The getters read the slots in the layout that LoanRecord.onSuccess writes: getCity is
	 * Mfa_Name, getUserId is Mfa_Money and getEmail is Mfa_Month. The month count gets the suffix
	 * 月 and the amount gets 万元, so a stored "5" shows as 5万元.
	 */
	private void fillData() {
		initTitleBar("申贷详情");
		final UserInfo record = (UserInfo) getIntent()
				.getSerializableExtra("detail");
		nameView.setText(record.getCity());
		phoneView.setText(record.getAddress());
		idNumView.setText(record.getAvatar());
		monthView.setText(record.getEmail()+"月");
		moneyView.setText(record.getUserId()+"万元");
		prosecutionView.setText(record.getProvince());
		timeView.setText(record.getBirthday());
		addressView.setText(record.getUserName());
		kindView.setText(record.getToken());
		statusView.setText(record.getZipcode());
		useView.setText(record.getPhone());
		mfiNameView.setText(record.getGender());
		mfiInfoView.setText(record.getNickname());
	
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_loan_recorddetail);
		initViews();
		fillData();
	}

}
