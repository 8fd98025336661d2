/*
 * Shows one rights article, fetched by the Pr_Id string extra, with its title, its content
 * followed by remarks, and its date. onCreate reads the id and binds the views with only the
 * bottom button area hidden. loadDetail then shows the loading dialog and posts the encoded id to
 * selectProtectRightsInfo, and onSuccess or onError dismisses that dialog. Any failure other than
 * an ABNORMAL decode closes the screen with a toast and a left-to-right exit animation.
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
 * 维权内容详情
 */
public class CourseDetail extends BaseActivity {
	private TextView timeView;
	private LinearLayout bottomLayout;
	private TextView titleView, contentView;
	private String prId;

	private void initViews() {
		bindViews();
		// Unlike in AskDetail, the time view stays visible here and receives the article date.
		timeView = (TextView) findViewById(R.id.consultdetail_time);
		bottomLayout = (LinearLayout) findViewById(R.id.consultdetail_btn);
		bottomLayout.setVisibility(View.GONE);

		titleView = (TextView) findViewById(R.id.consultdetail_content);
		contentView = (TextView) findViewById(R.id.consultdetail_Tcontent);
	}

	private void loadDetail() {
		initTitleBar(getResources().getString(R.string.details));
		showLoading();
		// A missing extra makes the body Pr_id=null before encoding.
		String postData = ResponseDecoder.encode("Pr_id=" + prId);
		// 调用远程接口
		ApiRequest request = new ApiRequest(this);
		request.setErrorListener((ErrorListener) this);
		request.setResponseListener((ResponseListener) this);
		request.post("EXProtectRights.ashx", "selectProtectRightsInfo",
				postData);
	}

	/**
	 * 失败后调用，弹出失败消息
	 */
	@Override
	public void onError(com.b.a.b.b error, String method) {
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
			// ABNORMAL only logs, and the screen stays open with empty fields.
			if (result.equals("ABNORMAL")) {
				System.out.println("解析失败");
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String RspCod = json.getString("RspCod");
					switch (RspCod) {
					case "000000": {
						JSONArray froeh = json.getJSONArray("RspMsg");
						// Only the first record is read. An empty array throws, and the catch
						// below closes the screen.
						JSONObject rs = (JSONObject) froeh.get(0);
						titleView.setText(rs.getString("Pr_Title"));

						contentView.setText(rs.getString("Pr_Content") + "\n"
								+ "备注：\n" + rs.getString("Pr_Mark"));
						// Keeps the first ten characters of Pr_Time; a shorter value throws, and
						// the screen closes.
						timeView.setText(rs.getString("Pr_Time").subSequence(0, 10));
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
		prId = getIntent().getStringExtra("Pr_Id");

		initViews();
		loadDetail();
	}
}
