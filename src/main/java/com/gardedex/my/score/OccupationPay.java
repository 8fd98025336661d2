/*
 * Starts payment for an insurance order created in OccupationApply. onCreate takes the price,
 * notice number, apply policy number and product name from the intent and binds the web view and
 * title. startPayment then builds a signed parameter set with buildPayRequest and posts it over
 * HTTPS, handing the reply to a PayPageCallback.
 */
package com.gardedex.my.score;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.b.a.a_2;
import com.b.a.c.b.d;
import com.b.a.c.f;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.SignUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpResponse;

/**
 * 职业保险支付
 * **/

public class OccupationPay extends BaseActivity {
	
	/** 支付网页 */
	WebView payWebView;
	/** 保费 */
	private String price;
	/** 通知单号 */
	private String noticeNo;
	/** 投保单号 */
	private String applyPolicyNo;
	/** 产品名称 */
	private String productName;

	/** 请求响应 */
	HttpResponse response = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		
		// These keys match the extras OccupationApply puts in when the order reply has code
		// 000000; a missing extra arrives as null.
		price = getIntent().getStringExtra("Price");
		noticeNo = getIntent().getStringExtra("NoticeNo");
		applyPolicyNo = getIntent().getStringExtra("ApplyPolicyNo");
		productName = getIntent().getStringExtra("ProductName");

		initWebView();
		initTitleBar("订单确认");
		startPayment();
	}
	
	/**
	 * 初始化支付网站
	 */
	private void initWebView() {
		bindViews();
		payWebView = (WebView) findViewById(R.id.webView);
	}
	
	/**
	 * 开始订单支付
	 */
	protected void startPayment() {
		// The apply policy number goes in as body and the notice number as businessNo, following
		// the parameter order of buildPayRequest.
		f mHttpParams = buildPayRequest("YOUR_UM_CODE", "YOUR_CUSTOMER_NAME",
				productName, applyPolicyNo, noticeNo, price, "CNY");
		a_2 mHttpClient = new a_2();
		mHttpClient.a(10000L);
		mHttpClient.a(120000);
		mHttpClient.a("GBK");
		mHttpClient.a(d.POST, "https://epcis-ptp.pingan.com.cn/npsMobilePay.do",
				mHttpParams, new PayPageCallback(this));
	}

	/**
	 * 包装请求参数
	 * @param umCode
	 * @param cutomerName
	 * @param customerProductName
	 * @param body
	 * @param businessNo
	 * @param amount
	 * @param currencyNo
	 * @return
	 */
	private f buildPayRequest(String umCode,
			String cutomerName, String customerProductName, String body,
			String businessNo, String amount, String currencyNo) {
		// startDate is today's date in the device's time zone, formatted as yyyyMMdd.
		String orderStartTime = new SimpleDateFormat("yyyyMMdd")
				.format(new Date());

		StringBuilder plainText = new StringBuilder();
		// The signed text is umCode and body joined with no separator, e.g. "U1" and "P9" give
		// "U1P9"; the same text is sent as plainText next to its signature.
		plainText.append(umCode).append(body);
		Log.d("PingAn", "签名前 ----- " + plainText.toString());
		// SignUtil signs with the named PFX certificate file, using this activity as context.
		String signVal = SignUtil.sign(this, plainText.toString(),
				"EXV_BIS_IFRONT_PCIS_NBZB_001_PRD.PFX", "YOUR_PFX_PASSWORD");

		f mHttpParams = new f();
		mHttpParams.a("plainText", plainText.toString());

		mHttpParams.a("umCode", umCode);
		mHttpParams.a("businessNo", businessNo);
		mHttpParams.a("applyPolicyNo", body);
		mHttpParams.a("startDate", orderStartTime);
		// The callback address is AppConfig.SERVER plus a fixed path.
		mHttpParams.a("callBackUrl", com.gardedex.util.AppConfig.SERVER + "/source/app/app/api/InsurancePayResponse.ashx");
		mHttpParams.a("signValue", signVal);

		mHttpParams.a("customerName", cutomerName);
		mHttpParams.a("productName", customerProductName);
		mHttpParams.a("currencyNo", currencyNo);
		mHttpParams.a("amount", amount);
		mHttpParams.a("returnUrl", "");
		Log.d("PingAn", "签名后 ----- " + signVal);
		return mHttpParams;
	}
}
