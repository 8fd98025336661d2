/*
 * Shows the details of one insurance order, identified by the "pd_id" intent extra. loadRecord
 * posts that id when the network is available. onSuccess decodes the reply, fills the holder,
 * insured, price, rebate, period and status views from the first order in RspMsg, and stores the
 * policy number and validate code in fields. The status decides whether the pay row is clickable
 * or the PDF button is shown.
 */
package com.gardedex.my.score;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaoxianRecord extends BaseActivity{
	
	private LinearLayout payLayout,layout;
	private TextView priceView,rebateView,applyPolicyNoView,noticeNoView,productTypeView,
			 statusView, pdfButton ,holderNameView, holderPhoneView, holderIdnumView, insuredNameView, insuredPhoneView, insuredIdnumView, orderView,
			 beginTimeView, endTimeView;
	private ImageView arrowView;
	private String pdId;
	/**
	 * Filled from the last successful reply, and null until one arrives.
	 */
	String price, noticeNo, applyPolicyNo,productType,policyNo,validateCode;
	
	/**
	 * Every state hides both the hint view and the detail layout first. 101 shows the details, 102
	 * and 103 show retry hints, 104 shows loading, and 105 shows empty.
	 */
	void showState(int state) {

		this.errorHintView.setVisibility(View.GONE);
		layout.setVisibility(View.GONE);
		switch (state) {
		case 101:
			this.errorHintView.stopLoading();
			layout.setVisibility(View.VISIBLE);
			break;
		case 102:
			this.errorHintView.stopLoading();
			this.errorHintView.showNoNetwork(new BaoxianRecordLoadingCallback(this));
			break;
		case 103:
			this.errorHintView.stopLoading();
			this.errorHintView.showError(new BaoxianRecordLoadingCallbackAlt(this));
			break;
		case 104:
			this.errorHintView.showLoading();
			break;
		case 105:
			this.errorHintView.stopLoading();
			this.errorHintView.showEmpty();
			break;

		}

	}
	
	/**
	 * The pay row and PDF button get their listeners here, and onSuccess later decides which of
	 * them is usable.
	 */
	private void initViews() {
		this.bindViews();
		payLayout = (LinearLayout) findViewById(R.id.baoxian_pay);
		arrowView = (ImageView)findViewById(R.id.baoxian_arrow) ;
		holderNameView  = (TextView) findViewById(R.id.baoxian_holderName);
		holderPhoneView  = (TextView) findViewById(R.id.baoxian_holderPhone);
		holderIdnumView  = (TextView) findViewById(R.id.baoxian_holderIdnum);
		insuredNameView  = (TextView) findViewById(R.id.baoxian_insuredName);
		insuredPhoneView  = (TextView) findViewById(R.id.baoxian_insuredPhone);
		insuredIdnumView  = (TextView) findViewById(R.id.baoxian_insuredIdnum);
		orderView  = (TextView) findViewById(R.id.baoxian_order);
		beginTimeView  = (TextView) findViewById(R.id.baoxian_beginTime);
		endTimeView  = (TextView) findViewById(R.id.baoxian_endTime);
		priceView = (TextView) findViewById(R.id.baoxian_price);
		rebateView = (TextView) findViewById(R.id.baoxian_rebate);
		applyPolicyNoView = (TextView) findViewById(R.id.baoxian_applyPolicyNo);
		noticeNoView = (TextView) findViewById(R.id.baoxian_noticeNo);
		productTypeView = (TextView)findViewById(R.id.baoxian_prductType);
		statusView = (TextView) findViewById(R.id.baoxian_status);
		payLayout.setOnClickListener(new BaoxianRecordOccupationListener(this)) ;
		pdfButton  = (TextView) findViewById(R.id.baoxian_pdf);
		pdfButton.setOnClickListener(new BaoxianRecordPdfListener(this));
		layout = (LinearLayout) findViewById(R.id.layout);
	}

	/**
	 * Without a network, the no-network hint appears and no request is sent.
	 */
	final void loadRecord() {
		this.initTitleBar("投保详情");
		if (NetWorkCenter.isNetworkAvailable(this)) {
			this.showState(104);
			HashMap<String,String> paramsMap = new HashMap<String, String>();
			paramsMap.put("pd_id", pdId);
			this.postRequest("EXInsuranceOrders.ashx",
					"getInsuranceOrderBypdid", paramsMap);
		} else {
			showState(102);
		}
	}

	@Override
	public void onSuccess(String t, String strMsg) {
		// The details are shown before parsing, so a failure below leaves the error state shown
		// instead.
		this.showState(101);		
		try {
			String resp = ResponseDecoder.decode(t);
			if (resp.equals("ABNORMAL")) {
				System.out.println("解析失败");
				this.showState(103);
			} else {
				try {
					JSONObject object = new JSONObject(resp);
					String rspCod = object.getString("RspCod");
					switch (rspCod) {
					case "000000":
						JSONArray array = object.getJSONArray("RspMsg");
						// Only the first order in RspMsg is used. An empty array throws, and that
						// reply shows the error state.
						object = (JSONObject) array.get(0);
						price = object.getString("io_price");
						noticeNo = object.getString("noticeNo");
						applyPolicyNo = object.getString("applyPolicyNo");
						productType = object.getString("product_type");
						holderNameView.setText("投保人：" + object.getString("io_policyHolderName"));
						holderPhoneView.setText(object.getString("io_phone"));
						holderIdnumView.setText("身份证号：" + object.getString("io_policyHolderIDNum"));
						insuredNameView.setText("被投保人：" + object.getString("io_insuredPersonName"));
						// This view takes the occupation name from "o_occupationName", not a phone
						// number.
						insuredPhoneView.setText(object.getString("o_occupationName"));
						insuredIdnumView.setText("身份证号：" + object.getString("io_insuredPersonIDNum"));
						applyPolicyNoView.setText(applyPolicyNo);
						noticeNoView.setText(noticeNo);
						productTypeView.setText(object.getString("product_type"));
						// The rebate is stored as a fraction and shown multiplied by ten, e.g.
						// "0.9" becomes 9.0 and is displayed as "9.0" followed by the discount
						// suffix. A non-numeric value throws and shows the error state.
						String rebate = String.valueOf(Double.valueOf(object.getString("io_rebate")) * 10);
						rebateView.setText(rebate + "折");
						priceView.setText("￥" + price);
						orderView.setText(object.getString("io_order"));
						// The "T" between date and time in the server's timestamps is replaced
						// with a space for display.
						beginTimeView.setText(object.getString("insuranceBeginTime").replace("T", " "));
						endTimeView.setText(object.getString("insuranceEndTime").replace("T", " "));
						// Status "1" marks the order as insured, so the pay row is disabled, the
						// arrow is hidden and the PDF button is shown. Any other value is treated
						// as awaiting payment, with the pay row clickable, the arrow shown and the
						// PDF button hidden.
						if(object.getString("io_status").equals("1")){
							statusView.setText("承保成功");
							payLayout.setClickable(false);
							arrowView.setVisibility(View.GONE);
							pdfButton.setVisibility(View.VISIBLE);
						}else{
							statusView.setText("等待支付");
							payLayout.setClickable(true);
							arrowView.setVisibility(View.VISIBLE);
							pdfButton.setVisibility(View.GONE);
						}
						// Read after the views are filled, so a reply missing these keys still
						// shows the details before switching to the error state.
						policyNo = object.getString("policyNo");
						validateCode = object.getString("validateCode");
						return;

					default:
						break;
					}
					showState(103);
				} catch (Exception e) {
					this.showState(103);
				}
			}
		} catch (Exception e) {
			this.showState(103);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.record_baoxian);
		pdId = this.getIntent().getStringExtra("pd_id");
		initViews();
		loadRecord();
	}
	
}
