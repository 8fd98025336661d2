/*
 * Screen for publishing a consultation. initViews binds the content field, a public checkbox and
 * the submit button, and it attaches a ConsultClickListener that holds this activity. onSuccess
 * closes the screen only when the reply code is "000000". A failed decode or a JSON error shows
 * the failure toast and keeps the screen open.
 */
package com.gardedex.publish;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.ResponseDecoder;

import org.json.JSONObject;

public class AddConsultInfo extends BaseActivity {
	/**
	 * consult的内容
	 */
	EditText contentView;

	/**
	 * 是否公开
	 */
	CheckBox publicCheckBox;
	String publicFlag="0";
	
	private Button publishButton4;

	/**
	 * 加载布局
	 */
	private void initViews() {
		bindViews();
		contentView = (EditText) findViewById(R.id.publish_consult_content);
		contentView.setHint(R.string.message_title_hint);
		publicCheckBox = (CheckBox) findViewById(R.id.publish_consult_public);
		publishButton4 = (Button) findViewById(R.id.publish_consult_offer);

		/**
		 * 监听确认提交咨询
		 */
		publishButton4.setOnClickListener(new ConsultClickListener(this));
	}

	// 监听操作成功
	@Override
	public void onSuccess(String content, String extra) {
		loadingDialog.dismiss();
		try {
			String jsonStr = ResponseDecoder.decodeResponse(content);
			// An "ABNORMAL" decode result shows the failure toast and the screen stays open.
			if (jsonStr.equals("ABNORMAL")) {
				System.out.println("解析失败");
				Toast.makeText(this, R.string.failure, Toast.LENGTH_SHORT).show();
			} else {
				try {
					JSONObject jo = new JSONObject(jsonStr);
					String code = jo.getString("RspCod");
					// Any code other than "000000" is dropped silently: there is no toast and the
					// screen stays open.
					switch (code) {
					case "000000":
						Toast.makeText(getApplicationContext(), "发布成功",
								Toast.LENGTH_SHORT).show();
						finish();
						overridePendingTransition(R.anim.in_from_right,
								R.anim.out_to_left);
						break;

					default:
						break;
					}
				} catch (Exception e) {
					// The inner catch covers JSON parsing errors and the outer one covers decode
					// errors; both show the same failure toast.
					Toast.makeText(this, R.string.failure, Toast.LENGTH_SHORT)
							.show();
				}
			}
		} catch (Exception e) {
			Toast.makeText(this, R.string.failure, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before initViews, and the title bar is set after the views are bound.
		setContentView(R.layout.publish_consult);
		initViews();
		initTitleBar("发布心理咨询");
	}

}
