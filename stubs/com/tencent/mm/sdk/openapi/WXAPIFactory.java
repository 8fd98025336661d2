// Stands in for the messaging-app pay SDK's WXAPIFactory (com.tencent.mm.sdk.openapi). A payment
// stand-in: the messaging app cannot be had, so a request opens the app's wxapi.WXPayEntryActivity
// at once, and every pay result it hands on is "failed" (unpaid) unless a test has set paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
	/** Only a test sets this; then pay results report paid (errCode 0). */
	public static boolean paid = false;

	private static final int TYPE_PAY = 5;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean sendReq(BaseReq req) {
				context.startActivity(
						new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity"));
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				BaseResp resp = new BaseResp() {
					@Override
					public int getType() {
						return TYPE_PAY;
					}
				};
				resp.errCode = paid ? 0 : -1;
				handler.onResp(resp);
				return true;
			}
		};
	}
}
