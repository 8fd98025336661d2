/*
 * Shows an insurance policy PDF inside a WebView. onCreate reads the policy number and validate
 * code from the intent, then configures the WebView and asks the server for the PDF file name.
 * onSuccess decodes the reply and loads a viewer page with that file name appended. showState
 * toggles between the WebView and the hint view.
 */
package com.gardedex.my.score;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;

import java.util.HashMap;

import org.json.JSONObject;

public class BaoxianPDF extends BaseActivity{
	
	private WebView webView;
	private String validateCode;
	private String policyNo;
	/**
	 * The server's file name is appended directly to this viewer URL, whose file_name query points
	 * at the uploaded insurance PDF folder.
	 */
	private String pdfUrlPrefix = com.gardedex.util.AppConfig.SERVER + "/App/pdfjs/web/viewer.html?file_name=../../UploadFile/insurancePDF/";

	
	void showState(int state) {

		this.errorHintView.setVisibility(View.GONE);
		webView.setVisibility(View.GONE);
		switch (state) {
		case 101:
			this.errorHintView.stopLoading();
			webView.setVisibility(View.VISIBLE);
			break;
		case 102:
			this.errorHintView.stopLoading();
			this.errorHintView.showNoNetwork(new BaoxianPdfLoadingCallback(this));
			break;
		case 103:
			this.errorHintView.stopLoading();
			this.errorHintView.showError(new BaoxianPdfLoadingCallbackAlt(this));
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
	
	private void initViews() {
		this.bindViews();
		webView = (WebView) findViewById(R.id.webView);
		configWebView();
	}
	
	/**
	 * JavaScript and DOM storage are enabled for the viewer page. The database and app cache share
	 * one "webcache" folder under the app's files directory.
	 */
	private void configWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		String dbPath = this.getFilesDir().getAbsolutePath() + "/webcache";
		webView.getSettings().setDatabasePath(dbPath);
		webView.getSettings().setAppCachePath(dbPath);
		webView.getSettings().setAppCacheEnabled(true);
	}

	/**
	 * When there is no network, no request is sent and the no-network hint offers a retry. The key
	 * names in verifyArray are passed alongside the map to postRequestOrdered.
	 */
	final void loadPdf() {
		this.initTitleBar("PDF文档");
		if (NetWorkCenter.isNetworkAvailable(this)) {
			this.showState(104);
			HashMap<String,String> paramsMap = new HashMap<String, String>();
			String[] verifyArray = {"policyNo","validateCode"};
			paramsMap.put("policyNo", policyNo);
			paramsMap.put("validateCode", validateCode);
			this.postRequestOrdered("EXInsuranceOrders.ashx",
					"searchInsurancePDF", paramsMap, verifyArray);
		} else {
			showState(102);
		}
	}

	@Override
	public void onSuccess(String t, String strMsg) {
		// The WebView is shown before parsing, and any failure below switches to the error state
		// instead.
		this.showState(101);		
		try {
			String resp = ResponseDecoder.decode(t);
			// ResponseDecoder.decode signals an undecodable reply with the string "ABNORMAL", and
			// this check routes that case to the error state.
			if (resp.equals("ABNORMAL")) {
				System.out.println("解析失败");
				this.showState(103);
			} else {
				try {
					JSONObject object = new JSONObject(resp);
					String rspCod = object.getString("RspCod");
					switch (rspCod) {
					// "000000" is the only success code. On success RspMsg holds the PDF file
					// name, and any other code falls through to the error state.
					case "000000":
						String rspMsg = object.getString("RspMsg");
						webView.loadUrl(pdfUrlPrefix + rspMsg);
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
		this.setContentView(R.layout.activity_webview);
		
		// Both extras must be set before loadPdf runs. A missing extra is put into the request map
		// as null.
		validateCode = this.getIntent().getStringExtra("validateCode");
		policyNo = this.getIntent().getStringExtra("policyNo");
		
		initViews();
		loadPdf();
	}
}
