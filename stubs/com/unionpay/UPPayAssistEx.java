// Stands in for the bank-card pay plugin's UPPayAssistEx (com.unionpay). A payment stand-in: it
// starts the stand-in PayActivity, which answers unpaid unless a test has set it to paid.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
	private static final int REQUEST_PAY = 10;

	/** Starts payActivity for a result with the transaction number and mode; 0 = started. */
	public static int startPayByJAR(Activity activity, Class payActivity, String spId, String sysProvider,
			String tn, String mode) {
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra("tn", tn);
		intent.putExtra("mode", mode);
		activity.startActivityForResult(intent, REQUEST_PAY);
		return 0;
	}
}
