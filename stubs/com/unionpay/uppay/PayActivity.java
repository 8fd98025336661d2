// Stands in for the bank-card pay plugin's PayActivity (com.unionpay.uppay). A payment stand-in:
// it at once returns RESULT_OK with extra pay_result "fail" (unpaid); "success" only when a test
// has set paid. Needs a manifest entry.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
	/** Only a test sets this; then the plugin reports pay_result "success". */
	public static boolean paid = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent result = new Intent();
		result.putExtra("pay_result", paid ? "success" : "fail");
		setResult(RESULT_OK, result);
		finish();
	}
}
