package com.gardedex.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ContextThemeWrapper;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 支付基类。Payment posts the server's PayOrder answer to handler: what 100 carries the bank-card
 * plugin's transaction number, 101 the wallet order {orderId, subject, totalPrice, backUrl}, 102 the
 * messaging-app pay request. The plugin answers in onActivityResult, the wallet with what 1, the
 * messaging app in WXPayEntryActivity. The order itself is marked paid by the payment provider's
 * notice to the server (backUrl), not by the app.
 */
public abstract class PayBaseActivity extends BaseActivity {

	/** 银联插件的请求码 (UPPayAssistEx) and its mode: "00" 正式环境 */
	private static final int REQUEST_UPPAY = 10;
	private static final String MODE = "00";

	public abstract void launchPay(Activity activity, String tn, String mode);

	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100: // 银联: 交易流水号
				launchPay(PayBaseActivity.this, (String) msg.obj, MODE);
				break;
			case 101: // 支付宝: 订单信息, paid on a worker thread
				String[] order = (String[]) msg.obj;
				String orderInfo = "out_trade_no=\"" + order[0] + "\"&subject=\"" + order[1] + "\"&body=\""
						+ order[1] + "\"&total_fee=\"" + order[2] + "\"&notify_url=\"" + order[3] + "\"";
				new Thread(new AlipayPaymentRunnable(PayBaseActivity.this, orderInfo)).start();
				break;
			case 102: // 微信: the messaging app pays and hands its answer to WXPayEntryActivity
				PayReq req = new PayReq();
				req.prepayId = (String) msg.obj;
				WXAPIFactory.createWXAPI(PayBaseActivity.this, "YOUR_WX_APP_ID").sendReq(req);
				break;
			case 1: // 支付宝结果: resultStatus={9000};memo={...};result={...}
				String result = String.valueOf(msg.obj);
				int start = result.indexOf("resultStatus={") + "resultStatus={".length();
				String status = result.substring(start, result.indexOf('}', start));
				if (status.equals("9000")) {
					paid();
				} else if (status.equals("8000")) {
					showPayResult("支付结果确认中", new PayDialogFinishListener(PayBaseActivity.this));
				} else if (status.equals("6001")) {
					showPayResult("取消支付", new PayDialogDismissCloseListener(PayBaseActivity.this));
				} else {
					showPayResult("支付失败", new PayDialogDismissExitListener(PayBaseActivity.this));
				}
				break;
			}
		}
	};

	/** 银联支付结果: extra pay_result is success, fail or cancel. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_UPPAY || data == null) {
			return;
		}
		String result = data.getStringExtra("pay_result");
		if ("success".equalsIgnoreCase(result)) {
			paid();
		} else if ("cancel".equalsIgnoreCase(result)) {
			showPayResult("取消支付", new PayDialogDismissCloseListener(this));
		} else {
			showPayResult("支付失败", new PayDialogDismissExitListener(this));
		}
	}

	private void paid() {
		showPayResult("支付成功", new PayDialogDismissFinishListener(this));
	}

	private void showPayResult(String message, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
				android.R.style.Theme_Holo_Light));
		builder.setTitle(R.string.app_tip);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton("确定", listener);
		builder.show();
	}
}
