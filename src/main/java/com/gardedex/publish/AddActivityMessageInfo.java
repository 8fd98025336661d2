/*
 * Publishes an activity message of one of two kinds. onCreate binds the views before
 * initTypeAndListener, because that method needs publishButton3 to exist. initTypeAndListener then
 * picks the title bar from the "type" extra and attaches the click listener. submitMessage checks
 * both fields, shows the loading prompt and sends an encoded form string. onSuccess dismisses that
 * prompt and acts on the decoded reply.
 */
package com.gardedex.publish;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.gardedex.callback.ErrorListener;
import com.gardedex.callback.ResponseListener;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.ResponseDecoder;

import org.json.JSONObject;

public class AddActivityMessageInfo extends BaseActivity {
	private TextView titleView14;
	private TextView contentView;
	private Button publishButton3;
	private String type = "1";
	
	/**
	 * 确定activitymessage类型，设置标题和发布按钮监听
	 */
	private void initTypeAndListener() {
		Intent intent = getIntent();
		// The extra replaces the default "1". The value "1" selects the first title and any other
		// value selects the second, so the extra is expected to be present.
		type = intent.getStringExtra("type");
		if(type.equals("1")){
			initTitleBar("包车需求");
		}else{
			initTitleBar("学堂微心愿");
		}
		
		publishButton3.setOnClickListener(new ActivityMessageClickListener(this));
	}

	/**
	 * 发布活动信息
	 */
	final void submitMessage() {
		String title = titleView14.getText().toString();
		String content = contentView.getText().toString();

		// Both fields must be non-empty; text made only of spaces still passes this check.
		if (!title.equals("") && !content.equals("")) {

			showLoading();//显示loading提示
			// Fields are joined as key=value pairs, for example
			// TYPE=1&M_Id=...&AM_Title=...&AM_Content=..., and the whole string is passed once to
			// encodeRequest.
			String requestData = "TYPE=" + type + "&M_Id=" + memberId
					+ "&AM_Title=" + title + "&AM_Content=" + content;
			requestData = ResponseDecoder.encodeRequest(requestData);
			ApiRequest request = ApiRequest.getInstance(this);
			request.setErrorListener((ErrorListener) this);
			request.setResponseListener((ResponseListener) this);
			request.sendRequest("EXActivity.ashx", "addActivityMessageInfo",requestData);

		} else {
			Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
		}

	}

	private void initViews() {
		bindViews();
		titleView14 = (TextView)super.findViewById(R.id.edit_transaction_title);
		titleView14.setHint(R.string.message_title_hint);
		contentView = (TextView)super.findViewById(R.id.edit_transaction_content);
		contentView.setHint(R.string.message_content_hint);
		publishButton3 = (Button)super.findViewById(R.id.publish_activitymessage);
	}

	//监听信息发布操作成功
	@Override
	public void onSuccess(String content, String extra) {
		loadingDialog.dismiss();
		try {
			String jsonStr = ResponseDecoder.decodeResponse(content);
			if(jsonStr.equals("ABNORMAL")) {
				System.out.println("解析失败");
				Toast.makeText(getApplicationContext(), "发布失败", Toast.LENGTH_SHORT).show();
			} else{
				JSONObject jo = new JSONObject(jsonStr);
				String code = jo.getString("RspCod");
				// Only "000000" shows the success toast. Every other code, including the two
				// listed, shows the failure toast. Both paths close the screen.
				switch (code) 
				{
				case "000000":
					Toast.makeText(getApplicationContext(), "发布成功", Toast.LENGTH_SHORT).show();
					finish();
					overridePendingTransition(
							R.anim.in_from_right, R.anim.out_to_left);
					break;
				case "000009":
				case "000010":
				default:
					Toast.makeText(getApplicationContext(), "发布失败", Toast.LENGTH_SHORT).show();
					finish();
					break;
				}
			}
		} catch (Exception e) {
			// A decode or JSON error shows the failure toast but, unlike a non-success code,
			// leaves the screen open.
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "发布失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up its views.
		setContentView(R.layout.publish_activitymessage);
		initViews();
		initTypeAndListener();
	}
}
