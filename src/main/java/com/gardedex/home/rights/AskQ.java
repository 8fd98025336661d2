/*
 * Lets a member post a legal-aid question. onClick rejects empty text, shows the loading dialog
 * and posts aid_Info and aid_MemberId, encoded together, to addLegalAid. onSuccess dismisses the
 * dialog, and on response code 000000 confirms with a toast and closes the screen with a forward
 * slide. The layout's public checkbox is hidden here.
 */
package com.gardedex.home.rights;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.gardedex.callback.ErrorListener;
import com.gardedex.callback.ResponseListener;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.ResponseDecoder;

import org.json.JSONObject;

/**
 * 
 * 发布维权咨询
 * 
 */
public class AskQ extends BaseActivity implements View.OnClickListener {
	private EditText contentInput;
	private CheckBox publicCheck;
	private Button submitButton;

	private void initViews() {
		bindViews();
		contentInput = (EditText) findViewById(R.id.publish_consult_content);
		contentInput.setHint("请具体描述您要咨询的问题");
		publicCheck = (CheckBox) findViewById(R.id.publish_consult_public);
		publicCheck.setVisibility(View.GONE);
		submitButton = (Button) findViewById(R.id.publish_consult_offer);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onSuccess(String response, String method) {
		loadingDialog.dismiss();
		try {
			String result = ResponseDecoder.decode(response);
			if (result.equals("ABNORMAL")) {
				System.out.println("解析失败");
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String RspCod = json.getString("RspCod");
					// Only 000000 is handled. Any other code dismisses the dialog and leaves the
					// form open without a message.
					switch (RspCod) {
					case "000000": {
						Toast.makeText(getApplicationContext(), "发布成功",
								Toast.LENGTH_SHORT).show();
						finish();
						overridePendingTransition(R.anim.in_from_right,
								R.anim.out_to_left);
						break;
					}
					}
				} catch (Exception ex) {
					Toast.makeText(this, R.string.failure, Toast.LENGTH_SHORT)
							.show();
				}
			}
		} catch (Exception e) {
			Toast.makeText(this, R.string.failure, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.publish_consult_offer:
			String content = contentInput.getText().toString();
			// Only an exactly empty string is rejected, so text made only of spaces is sent as the
			// question.
			if ("".equals(content)) {
				Toast.makeText(getApplicationContext(), "请填写咨询问题",
						Toast.LENGTH_SHORT).show();
				return;
			}
			showLoading();
			// Both pairs are joined into one query-style string before encoding; memberId is the
			// field inherited from BaseActivity.
			String askData = ResponseDecoder
					.encode("aid_Info=" + content + "&aid_MemberId="
							+ memberId);
			ApiRequest askRequest = new ApiRequest(this);
			askRequest.setErrorListener((ErrorListener) this);
			askRequest.setResponseListener((ResponseListener) this);
			askRequest.post("EXLegalAid.ashx", "addLegalAid", askData);
			break;
		}
	}

	/**
	 * 数据初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_consult);
		initViews();
		initTitleBar("发布维权咨询");
	}
}
