/*
 * Shows one legal-aid question and its reply, fetched by the Aid_Id string extra. onCreate reads
 * the id and binds the views, with the time and bottom button areas hidden. loadDetail then shows
 * the loading dialog and posts the encoded id, and onSuccess or onError dismisses that dialog. Any
 * failure other than an ABNORMAL decode closes the screen with a toast and a left-to-right exit
 * animation.
 */
package com.gardedex.home.rights;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardedex.callback.ErrorListener;
import com.gardedex.callback.ResponseListener;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.ResponseDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 咨询详情
 */
public class AskDetail extends BaseActivity {
	private TextView timeView;
	private LinearLayout bottomLayout;
	private TextView questionView, answerView;
	private String aidId;

	private void initViews() {
		bindViews();
		timeView = (TextView) findViewById(R.id.consultdetail_time);
		timeView.setVisibility(View.GONE);
		bottomLayout = (LinearLayout) findViewById(R.id.consultdetail_btn);
		bottomLayout.setVisibility(View.GONE);

		questionView = (TextView) findViewById(R.id.consultdetail_content);
		answerView = (TextView) findViewById(R.id.consultdetail_Tcontent);
	}

	/**
	 * The body is the single pair Aid_Id=<id> passed through ResponseDecoder.encode; a missing
	 * extra turns the id into the text null.
	 */
	private void loadDetail() {
		initTitleBar(getResources().getString(R.string.details));
		showLoading();
		String postData = ResponseDecoder
				.encode("Aid_Id=" + aidId);
		// 调用远程接口
		ApiRequest request = new ApiRequest(this);
		request.setErrorListener((ErrorListener) this);
		request.setResponseListener((ResponseListener) this);
		request.post("EXLegalAid.ashx", "getLegalAidListById", postData);
	}

	/**
	 * 失败后调用，弹出失败消息
	 */
	@Override
	public void onError(com.b.a.b.b error, String method) {
		// Dismisses the dialog opened by loadDetail, then leaves the screen with the tishi toast
		// and the reverse slide.
		loadingDialog.dismiss();
		finish();
		Toast.makeText(this, R.string.tishi, Toast.LENGTH_SHORT).show();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	/**
	 * 成功时调用，填充成功信息
	 */
	@Override
	public void onSuccess(String response, String method) {
		loadingDialog.dismiss();
		try {
			String result = ResponseDecoder.decode(response);
			// An ABNORMAL decode only logs, and the screen stays open with empty question and
			// answer views.
			if (result.equals("ABNORMAL")) {
				System.out.println("解析失败");
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String RspCod = json.getString("RspCod");
					switch (RspCod) {
					case "000000": {
						JSONArray froeh = json.getJSONArray("RspMsg");
						// Only the first record is used. An empty RspMsg array throws here and
						// lands in the catch, which closes the screen.
						JSONObject rs = (JSONObject) froeh.get(0);
						questionView.setText("问："+rs.getString("Aid_Info"));
						// A reply whose text is "null" is shown as the answer label alone.
						if (rs.getString("Aid_Reply").equals("null")) {
							answerView.setText("答："); 
						} else {
							answerView.setText("答："+rs.getString("Aid_Reply"));
						}
						break;
					}
					default:
						finish();
						Toast.makeText(this, R.string.tishi, Toast.LENGTH_SHORT)
								.show();
						overridePendingTransition(R.anim.in_from_left,
								R.anim.out_to_right);
						break;
					}
				} catch (Exception ex) {
					finish();
					Toast.makeText(this, R.string.tishi, Toast.LENGTH_SHORT)
							.show();
					overridePendingTransition(R.anim.in_from_left,
							R.anim.out_to_right);
				}
			}
		} catch (Exception e) {
			finish();
			Toast.makeText(this, R.string.tishi, Toast.LENGTH_SHORT).show();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consultdetail);
		// Must be read before loadDetail, which builds the request body from it.
		aidId = getIntent().getStringExtra("Aid_Id");

		initViews();
		loadDetail();
	}
}
