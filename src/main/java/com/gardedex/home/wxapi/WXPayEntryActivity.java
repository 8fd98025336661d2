/*
 * Result screen for WeChat payments: the WeChat SDK delivers the payment response here, and the
 * screen shows a success or failure image plus a dialog whose button closes it. Both onCreate and
 * onNewIntent pass the incoming intent to handleIntent, which calls back onReq or onResp.
 */
package com.gardedex.home.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.widget.ImageView;

import com.gardedex.home.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	private IWXAPI api;
	private ImageView resultImage;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        resultImage = (ImageView) findViewById(R.id.payresult_img);
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest delivery before that intent is handed
		// to the SDK.
		setIntent(intent);
		api.handleIntent(intent, this);
	}
	
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
		
		String result = "";
		
		// errCode 0 is success, -1 is failure and -2 is a user cancel; any other code leaves
		// result empty and the image unchanged.
		if(resp.errCode==0){
			result = "支付成功";
			resultImage.setImageResource(R.drawable.right);
		}else if(resp.errCode==-1){
			result = "支付失败";
			resultImage.setImageResource(R.drawable.wrong);
		}else if(resp.errCode==-2){
			result = "取消支付";
			resultImage.setImageResource(R.drawable.wrong);
		}

		// type 5: pay response
		if (resp.getType() == 5) {
			AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light));
			builder.setTitle(R.string.app_tip);
			builder.setMessage(result);
			builder.setPositiveButton("确定", 
					new FinishOnClickListener(this));
			builder.show();
		}
	}
}
