/*
 * Checkout screen that shows an order id and price taken from the launching intent, lets the user
 * choose a payment channel, and posts the order when the pay button is tapped. onClick records the
 * channel in payType2. The server reply reaches onSuccess, which on success sends the base class
 * handler a message whose what value depends on that same channel.
 */
package com.gardedex.home.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gardedex.home.PayBaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.HashMap;

import org.json.JSONObject;

public class Payment extends PayBaseActivity implements View.OnClickListener {
	/**
	 * PayType sent with the order: "0" comes from the yinlian radio and is also the default, "1"
	 * comes from zfb and "2" from wechat.
	 */
	private String payType2 = "0";
	private TextView shopNameView, priceView, realPriceView;
	private Button payButton;
	RadioButton zfbRadio, yinlianRadio, wechatRadio;
	private String type = "0", orderId, totalPrice;
	private int fromType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		// Extra "A" sets type: 1 gives "2", 2 gives "0" and 3 gives "1"; an absent extra or any
		// other value keeps "0".
		fromType = getIntent().getIntExtra("A", 0);
		initViews();
		if (fromType == 1) {
			type = "2";
		} else if (fromType == 2) {
			type = "0";
		} else if (fromType == 3) {
			type = "1";
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Extras are re-read on every resume, so the labels follow whatever intent the activity
		// currently holds.
		initData();
	}

	private void initViews() {
		bindViews();
		shopNameView = (TextView) findViewById(R.id.pay_shopname);
		priceView = (TextView) findViewById(R.id.pay_price);
		realPriceView = (TextView) findViewById(R.id.pay_realprice);
		payButton = (Button) findViewById(R.id.pay_btn);
		zfbRadio = (RadioButton) findViewById(R.id.pay_zfb);
		yinlianRadio = (RadioButton) findViewById(R.id.pay_yinlian);
		wechatRadio = (RadioButton) findViewById(R.id.pay_wechat);
		payButton.setOnClickListener(this);
		zfbRadio.setOnClickListener(this);
		yinlianRadio.setOnClickListener(this);
		wechatRadio.setOnClickListener(this);
	}

	private void initData() {
		initTitleBar("E乡钱包");
		orderId = getIntent().getStringExtra("orderId");
		totalPrice = getIntent().getStringExtra("totalPrice");
		priceView.setText(totalPrice + "元");
		realPriceView.setText(totalPrice + "元");
		shopNameView.setText("订单号:" + orderId);
	}

	@Override
	public void launchPay(Activity activity, String tn,String type) {
        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn,type);
    }

	@Override
	public void onSuccess(String rspnsPkg, String bizName) {
		// Dismissed first so the loading dialog closes on every outcome, including the failure
		// toasts below.
		loadingDialog.dismiss();
		try {
			String submitField = ResponseDecoder.decode(rspnsPkg);
			if (submitField.equals("ABNORMAL")) {
				System.out.println("解析失败");
				ToastUtil.showToast(this, getResources().getString(R.string.tishi));
			} else {
				try {
					JSONObject ret = new JSONObject(submitField);
					String code = ret.getString("RspCod");
					// Only 000000 sends a handler message; 000666 toasts the server's RspMsg, and
					// other codes show the generic hint. A decoded ABNORMAL, a missing field or
					// any parse error also ends in the generic hint.
					switch (code) {
					case "000000":
						// The what value tracks the channel: 100 carries RspMsg for channel "0",
						// 101 carries four fields for "1", and 102 carries RspMsg for any other
						// value.
						if (payType2.equals("0")) {
							String message = ret.getString("RspMsg");
							android.os.Message msg = handler.obtainMessage();
							msg.what = 100;
							msg.obj = message;
							handler.sendMessage(msg);
						}else if(payType2.equals("1")){
							// Channel "1" expects RspMsg to be an array whose first object holds
							// these four fields; the String[] keeps them in this order.
							JSONObject objs = (JSONObject) ret.getJSONArray("RspMsg").get(0);
							android.os.Message msg = handler.obtainMessage();
							msg.what = 101;
							msg.obj = new String[] { objs.getString("orderId"),
									objs.getString("subject"),
									objs.getString("totalPrice"),
									objs.getString("backUrl") };
							handler.sendMessage(msg);
						} else {
							String message = ret.getString("RspMsg");
							android.os.Message msg = handler.obtainMessage();
							msg.what = 102;
							msg.obj = message;
							handler.sendMessage(msg);
						}
						break;
					case "000666":
						ToastUtil.showToast(this, ret.getString("RspMsg"));
						break;
					default:
						ToastUtil.showToast(this, getResources().getString(R.string.tishi));
					}
				} catch (Exception e) {
					ToastUtil.showToast(this,getResources().getString(R.string.tishi));
				}
			}
		} catch (Exception e1) {
			ToastUtil.showToast(this,getResources().getString(R.string.tishi));
		}
	}

	@Override
	public void onClick(View v) {
		// Radio taps only change payType2; the request goes out from the pay button and uses the
		// channel that was tapped last.
		switch (v.getId()) {
		case R.id.pay_zfb:
			payType2 = "1";
			break;
		case R.id.pay_yinlian:
			payType2 = "0";
			break;
		case R.id.pay_wechat:
			payType2 = "2";
			break;
		case R.id.pay_btn:
			showLoading();
			HashMap<String, String> params = new HashMap<String, String>();
			String[] keyValues = new String[] { "OrderId", "PayType", "type" };
			params.put("OrderId", orderId);
			params.put("PayType", payType2);
			params.put("type", type);
			postRequestOrdered("EXPayOrder.ashx", "PayOrder", params, keyValues);

			break;
		default:
			break;
		}
	}
}
