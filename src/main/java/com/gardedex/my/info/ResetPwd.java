/*
 * Drives the first step of a password reset: the user requests an SMS verification code for a
 * phone number, then enters it to move on to NewPwd. Requesting a code stores the phone in
 * codePhone and clears verifyCode. A successful response stores the returned code and starts a
 * 60-second VerifyCodeTimer on codeButton. The next button proceeds only when the typed code
 * equals the stored code and the phone field still equals codePhone. The timer is cancelled in
 * onDestroy.
 */
package com.gardedex.my.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.AppUtils;
import com.gardedex.util.ResponseDecoder;

import org.json.JSONObject;

/**
 * 重置密码
 */
public class ResetPwd extends BaseActivity implements View.OnClickListener {
	private EditText phoneInput, codeInput;
	/**
	 * Left package-visible because VerifyCodeTimer changes its text and clickability.
	 */
	Button codeButton; // getvalidatebutton
	private Button nextButton;
	private String requestParams = "";
	/**
	 * Holds the code from the last successful response; it is empty until then and reset on each
	 * new request, so a non-empty typed code cannot match before a response arrives.
	 */
	private String verifyCode = "";
	private String codePhone = "";
	/**
	 * The phone saved under M_Phone in preferences; when it is non-empty, codes may be requested
	 * only for this number.
	 */
	private String registeredPhone;
	private String phone;
	private VerifyCodeTimer countDownTimer;

	private void initViews() {
		bindViews();
		this.nextButton = (Button) findViewById(R.id.resetnext_btn);
		this.nextButton.setOnClickListener(this);
		this.phoneInput = (EditText) findViewById(R.id.resetpwd_txt1);
		this.codeInput = (EditText) findViewById(R.id.resetpwd_code);
		this.codeButton = (Button) findViewById(R.id.resetpwd_btn_getCode);
		this.codeButton.setOnClickListener(this);
	}

	/**
	 * 获取验证码
	 */
	private void requestVerifyCode() {
		showLoading();
		verifyCode = "";
		// Remembering the number used here lets the next button reject a phone edited after the
		// code was sent.
		codePhone = phone;
		requestParams = "M_phone=" + phone;
		requestParams = ResponseDecoder.encode(requestParams);
		ApiRequest request = new ApiRequest(this);
		request.setErrorListener(this);
		request.setResponseListener(this);
		request.request("EXMember.ashx", "getVerificationCode", requestParams);
	}

	@Override
	public void onError(com.b.a.b.b error, String msg) {
		loadingDialog.dismiss();
		Toast.makeText(this, R.string.failure, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String result, String tag) {
		loadingDialog.dismiss();
		try {
			String json = com.gardedex.util.ResponseDecoder.decode(result);
			if (json.equals("ABNORMAL")) {
				System.out.println("解析失败");
				Toast.makeText(this, R.string.failure, Toast.LENGTH_SHORT).show();
			} else {
				try {
					JSONObject jo = new JSONObject(json);
					// Only the two listed codes are acted on; any other RspCod value is ignored
					// silently.
					switch (jo.getString("RspCod")) {
					case "000000":
						// codeButton countdown
						countDownTimer = new VerifyCodeTimer(this, 60000, 1000);
						countDownTimer.start();
						// RspMsg carries the code itself, which onClick later compares with the
						// user's entry.
						verifyCode = jo.getString("RspMsg");
						break;
					case "000100":
						Toast.makeText(this, "验证码发送失败", Toast.LENGTH_SHORT).show();
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Both fields are read on every click, so phone reflects the current input before either
		// branch runs.
		phone = phoneInput.getText().toString();
		String code = codeInput.getText().toString();
		switch (v.getId()) {
		case R.id.resetpwd_btn_getCode:
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
			} else {
				if (AppUtils.isMobileNumber(phone)) {
					if (!"".equals(registeredPhone)) {
						if (registeredPhone.equals(phone)) {
							requestVerifyCode();
						} else {
							Toast.makeText(this, "手机号与登录时不一致",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						requestVerifyCode();
					}
				} else {
					Toast.makeText(this, "格式不对", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.resetnext_btn:
			if (!"".equals(phone) && !"".equals(code)) {
				if (verifyCode.equals(code) && phone.equals(codePhone)) {
					Intent in = new Intent(this, NewPwd.class);
					in.putExtra("phone", phone);
					this.startActivity(in);
					finish();
					this.overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				} else {
					// A matching code with a changed phone shows no message at all.
					if (!verifyCode.equals(code)) {
						Toast.makeText(getApplicationContext(), "验证码不正确",
								Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				Toast.makeText(getApplicationContext(), "请填写完整",
						Toast.LENGTH_SHORT).show();
			}

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_resetpwd);
		this.registeredPhone = preferences.getString("M_Phone");
		initViews();
		initTitleBar("修改密码");
	}

	@Override
	protected void onDestroy() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

}
