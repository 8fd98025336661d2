// Stands in for the messaging-app pay SDK's IWXAPI (com.tencent.mm.sdk.openapi).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
	/** Hands req to the messaging app, which answers in the app's wxapi.WXPayEntryActivity. */
	boolean sendReq(BaseReq req);

	/** Hands the pay result the intent brings to handler. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
