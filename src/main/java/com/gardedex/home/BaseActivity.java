/*
 * Base screen that binds the shared title bar, shows a blocking loading dialog and sends API
 * requests. Requests turn a parameter map into a "key=value&" string, pass it through
 * ResponseDecoder.encode, and post it through ApiRequest with this activity as both response and
 * error listener. The callbacks here are empty, so subclasses override onSuccess and onError to
 * handle results. bindViews must run after setContentView and before initTitleBar, because
 * initTitleBar uses the bound back button and title view.
 */
package com.gardedex.home;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.gardedex.callback.ErrorListener;
import com.gardedex.callback.ResponseListener;
import com.gardedex.loading.ErrorHintView;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.DialogUtil;
import com.gardedex.util.ResponseDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BaseActivity extends BaseLActivity implements ResponseListener, ErrorListener {
	
	public Button backButton;
	public TextView titleView;
	public Button publishButton;// 顶端发表按钮
	public ErrorHintView errorHintView;
	
	public Dialog loadingDialog = null;
	
	/**
	 * Any earlier dialog is dismissed and dropped first, so the field holds at most one dialog.
	 * setCancelable(false) keeps the back key from closing it.
	 */
	public void showLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		loadingDialog = DialogUtil.createLoadingDialog(this, null);
		loadingDialog.show();
		loadingDialog.setCancelable(false);
	}
	
	@Override
	public void onSuccess(String result, String tag) { }
	
	@Override
	public void onError(com.b.a.b.b error, String tag) {}
	
	/**
	 * 初始化标题栏内容和点击事件
	 * @param title
	 */
	protected void initTitleBar(String title) {
	    backButton.setOnClickListener(new FinishActivityListener(this));
		titleView.setText(title);
	}
	
	/**
	 * 请求异步处理
	 * @param controllName 控制器名称
	 * @param methodName 控制器下方法名称
	 * @param params 请求参数
	 */
	protected void postRequest(String controllName,String methodName,Map params) {
		// Pair order follows the map's own iteration order, which for a HashMap is unspecified;
		// use postRequestOrdered when the server needs a fixed order.
		StringBuilder b = new StringBuilder();
		Iterator it = (params).keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			b.append(key + "=" + params.get(key) + "&");
		}
		// Cuts the trailing "&". The map must hold at least one entry, because an empty builder
		// makes substring(0, -1) throw.
		String paramsString = b.substring(0, b.length() - 1);
		paramsString =ResponseDecoder.encode(paramsString);
		ApiRequest r = ApiRequest.getInstance(this);
	    r.setErrorListener((ErrorListener) this);
	    r.setResponseListener((ResponseListener) this);
	    r.post(controllName, methodName, paramsString);
	}
	
	/**
	 * 请求异步处理
	 * @param controllName 控制器名称
	 * @param methodName 控制器下方法名称
	 * @param params 请求参数
	 * @param order 参数排序
	 */
	public void postRequestOrdered(String controllName,String methodName,Map params,String[] order){
		// Only keys listed in order are sent, in that order: PAGE→"1" and PAGECOUNT→"10" with
		// order {PAGE, PAGECOUNT} gives "PAGE=1&PAGECOUNT=10" before encoding. A listed key that
		// is absent from the map is sent as "key=null".
		StringBuilder b = new StringBuilder();
		for(String key:order){
			b.append(key + "=" + params.get(key) + "&");
		}
		String paramsString = b.substring(0, b.length() - 1);
		paramsString =ResponseDecoder.encode(paramsString);
		ApiRequest r = ApiRequest.getInstance(this);
	    r.setErrorListener((ErrorListener) this);
	    r.setResponseListener((ResponseListener) this);
	    r.post(controllName, methodName, paramsString);
	}
	
	public void sendRequest(String controllName, String methodName, Map params, String[] order) {
		postRequestOrdered(controllName, methodName, params, order);
	}

	/**
	 * 标题栏内容初始化
	 */
	protected void bindViews() {
		// Looks up views in the current content view, so it needs setContentView first. A layout
		// without one of these ids leaves that field null.
		backButton = (Button) super.findViewById(R.id.back);
		titleView = (TextView) super.findViewById(R.id.title);
		publishButton = (Button) super.findViewById(R.id.btn_publish);
		errorHintView = (ErrorHintView) findViewById(R.id.hintView);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press is handled here (repeat count 0). Auto-repeats of a held key go to
		// super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			// Runs after finish so that closing plays the slide-to-the-right animation.
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRequestStart() {}
	
	@Override
	public void onRequestEnd() {}

}
