// Stands in for the wallet pay SDK's PayTask (com.alipay.sdk.app.d). A payment stand-in: the wallet
// cannot be had, so a(orderInfo) answers resultStatus 4000 (failed, unpaid) unless a test has set
// paid (then 9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class d {
	/** Only a test sets this; then payments report resultStatus 9000. */
	public static boolean paid = false;

	public d(Activity activity) {
	}

	/** Pays for orderInfo and returns the result string; blocks, so call it off the main thread. */
	public String a(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={4000};memo={payment unavailable};result={}";
	}
}
