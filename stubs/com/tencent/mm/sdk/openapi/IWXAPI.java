// Stands in for the messaging-app pay SDK's IWXAPI (com.tencent.mm.sdk.openapi).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
	/** Hands the pay result the intent brings to handler. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
