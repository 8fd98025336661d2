/*
 * Shipping screen for an order: the user picks an express company and types a tracking number, and
 * submitExpress sends both along with the order id from the intent. The reply arrives in onSuccess
 * or onError, and both dismiss the loading dialog. A success code finishes the screen.
 */
package com.gardedex.my;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.ResponseDecoder;

import java.util.Arrays;

import org.json.JSONObject;

public class ExpressNum extends BaseActivity {
	private Spinner expressSpinner;
	EditText expressNumInput;
	private Button submitButton;
	/**
	 * Package-visible and not assigned in this class; whatever value it holds at submit time is
	 * sent, including null.
	 */
	String expressCompany;
	private String orderId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.my_expressnum);
		// getStringExtra returns null when the go_Id extra is absent, replacing the empty default.
		orderId = getIntent().getStringExtra("go_Id");
		initViews();
		
		initTitleBar("发货");
	}

	private void initViews() {
		bindViews();
		expressSpinner = (Spinner) findViewById(R.id.spinner_express);
		expressSpinner
				.setOnItemSelectedListener(new ExpressSpinnerListener(this));
		expressNumInput = (EditText) findViewById(R.id.expressNum);
		submitButton = (Button) findViewById(R.id.expressBtn);
		submitButton.setOnClickListener(new ExpressQueryListener(this));

	}

	final void submitExpress() {
		String expressNum = expressNumInput.getText().toString();
		// Arrays.toString gives "[num, company]" and the subSequence drops the brackets: number
		// SF1 with company Foo becomes "SF1, Foo", and a null company becomes "SF1, null".
		String temp = Arrays.toString(new String[] { expressNum,
				expressCompany });
		String expressInfo = (String) temp.subSequence(1, temp.length() - 1);
		showLoading();
		String submitField = ResponseDecoder.encode("OrderId=" + orderId + "&ExpressInfo="
				+ expressInfo);
		ApiRequest request = new ApiRequest(this);
		request.setErrorListener(this);
		request.setResponseListener(this);
		request.request("EXGoodOrders.ashx", "addExpressno",
				submitField);
	}


	@Override
	public void onError(com.b.a.b.b errorCode, String exception) {
		loadingDialog.dismiss();
		finish();
		// On error the screen closes with the backward slide, unlike the forward slide used after
		// a successful submit.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		Toast.makeText(this, R.string.failure, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String rspnsPkg, String bizName) {
		loadingDialog.dismiss();
		try {
			String submitField = ResponseDecoder.decode(rspnsPkg);
			if (submitField.equals("ABNORMAL")) {
			System.out.println("解析失败");
				Toast.makeText(getApplicationContext(),
						R.string.failure, Toast.LENGTH_SHORT).show();
			} else{
				try {
					JSONObject ret = new JSONObject(submitField);
					String code = ret.getString("RspCod");
					switch (code) {
					case "000000":
						Toast.makeText(ExpressNum.this,"已发货", Toast.LENGTH_SHORT).show();
						finish();
						overridePendingTransition(R.anim.in_from_right,
								R.anim.out_to_left);
						break;
					// Any code other than 000000 closes nothing and shows nothing, so the user
					// stays on the form.
					default:
						break;
					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							R.string.failure, Toast.LENGTH_SHORT).show();
				}
			}	
		} catch (Exception e1) {
			Toast.makeText(getApplicationContext(),
					R.string.failure, Toast.LENGTH_SHORT).show();
		}
	}

}
