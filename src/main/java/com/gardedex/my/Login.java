/*
 * Logs a member in and keeps their details in two preference stores. onCreate opens a default
 * store and one named "Remenber", looks up the views and restores saved credentials. The login
 * button gets LoginClickListener, and the register and reset buttons open other screens. On a
 * "000000" reply, onSuccess saves phone and password to the "Remenber" store and the member id,
 * nickname, avatar and phone to the default store, then closes. Other reply codes show a matching
 * message.
 */
package com.gardedex.my;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.b.a.b.b;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.my.info.ResetPwd;
import com.gardedex.util.IntentUtil;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Login extends BaseActivity implements View.OnClickListener{

	EditText phoneInput;
	EditText pwdInput;

	/**
	 * Written with login(phone, password) after a successful reply, so they must hold the
	 * submitted values by then.
	 */
	String password = "";
	String phone = "";

	private CheckBox rememberBox;
	private Button loginButton;
	private Button registerButton;
	private Button resetButton;
	/**
	 * Default store, which holds the logged-in member's id, nickname, avatar and phone.
	 */
	private ToastUtil userPrefs;
	/**
	 * Store named "Remenber", which holds the phone and password used to refill the form.
	 */
	private ToastUtil rememberPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_login);
		userPrefs = new ToastUtil(this);
		rememberPrefs = new ToastUtil(this, "Remenber", Context.MODE_PRIVATE);
		initViews();
		setListeners();
	}

	/**
	 * 保存登录用的手机号和密码
	 * @param phone 手机号
	 * @param password 密码
	 */
	private void login(String phone, String password) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("M_Phone", phone);
		map.put("M_Pwd", password);
		rememberPrefs.save(map);
	}

	/**
	 * 获取到控件
	 * 设置事件监听器
	 */
	private void initViews() {
		phoneInput = (EditText) findViewById(R.id.login_username);
		pwdInput = (EditText) findViewById(R.id.login_pwd);
		rememberBox = (CheckBox) findViewById(R.id.login_remenber);
		loginButton = (Button) findViewById(R.id.login_btn_login);
		registerButton = (Button) findViewById(R.id.login_btn_register);
		resetButton = (Button) findViewById(R.id.login_btn_reset);
		//加入监听器
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
	}

	/**
	 * 设置监听器
	 * 先把记住的获取
	 * 再对按钮设置监听器
	 */
	private void setListeners() {
		restoreRemembered();
		loginButton.setOnClickListener(new LoginClickListener(this));
	}

	/**
	 * 恢复记住项
	 */
	private void restoreRemembered() {
		// Nothing is restored unless the "isSave" flag is true.
		boolean isSaved = rememberPrefs.getBoolean("isSave", false);
		if (isSaved) {
			String tpPhone = rememberPrefs.getString("M_Phone");
			String tpPwd = rememberPrefs.getString("M_Pwd");
			// The form is filled when either value is non-empty, e.g. a stored phone with an empty
			// password still fills both fields and ticks the box.
			if (!"".equals(tpPhone) || !"".equals(tpPwd)) {
				phoneInput.setText(tpPhone);
				pwdInput.setText(tpPwd);
				rememberBox.setChecked(true);
			}
		}
	}
	/**
	 * 请求失败时候运行的方法
	 */
	@Override
	public void onError(b error, String activity) {
		// The loading dialog is dismissed before the failure toast.
		loadingDialog.dismiss();
		Toast.makeText(this, R.string.failure, Toast.LENGTH_SHORT).show();
	}


	/**
	 * 请求成功后运行的方法
	 * 对数据的错误进行判定和提示
	 */
	@Override
	public void onSuccess(String result, String activity) {
		loadingDialog.dismiss();
		try {
			result = ResponseDecoder.decode(result);
			if (result.equals("ABNORMAL")) {
				//解析失败
				System.out.println("解析失败");
				Toast.makeText(this, R.string.tishi, Toast.LENGTH_SHORT).show();
			} else {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String RspCod = jsonObject.getString("RspCod");
					switch (RspCod) {
					case "000000"://正常返回
						// Credentials are saved before the member record is parsed, so they are
						// stored even if parsing then fails.
						login(phone, password);
						JSONObject item = (JSONObject) jsonObject.getJSONArray("RspMsg").get(0);
						String M_ID = item.getString("M_ID");
						String M_NickName = item.getString("M_NickName");
						String M_avatar = item.getString("M_avatar");
						Map <String,String>miniMap=new HashMap <String,String>();
						miniMap.put("M_ID", M_ID);
						miniMap.put("M_NickName", M_NickName);
						miniMap.put("M_avatar", M_avatar);
						// The phone is taken from the input field, not the phone field used for
						// the remembered credentials.
						miniMap.put("M_Phone", phoneInput.getText().toString());
						userPrefs.save(miniMap);
						finish();
						// Runs after finish() so the closing uses the slide animation.
						this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
						break;
					// Codes 000002 to 000004 each get their own message; any other code gets the
					// generic hint.
					case "000002":
						Toast.makeText(this, "用户名或密码不正确", Toast.LENGTH_SHORT).show();
						break;
					case "000003":
						Toast.makeText(this, "手机号不存在", Toast.LENGTH_SHORT).show();
						break;
					case "000004":
						Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
						break;
					default:
						Toast.makeText(this, R.string.tishi, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Toast.makeText(this, R.string.tishi, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			Toast.makeText(this, R.string.tishi, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both routes close the login screen after starting the next one.
		case R.id.login_btn_reset:
			IntentUtil.startActivity(this, ResetPwd.class);
			finish();
			break;

		case R.id.login_btn_register:
			IntentUtil.startActivity(this, Register.class);
			finish();
			break;
		}
	}

}
