/*
 * Shows one job application. It starts from the CartItem passed as the "jobRecord" extra, displays
 * it at once, then asks "getJobRecordDetails" for the full record by its id. The reply overwrites
 * the fields of that same CartItem, including the company and place, and showDetails runs again to
 * refresh the text views. showState switches between the content layout and the inherited error
 * hint view. initViews must run before initData, because both showState and showDetails use views
 * it binds.
 */
package com.gardedex.home.job;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.CartItem;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 申请记录详情
 */
public class JobRecordDetailsActivity extends BaseActivity {

	private TextView companyText;

	private TextView placeText;

	private TextView nameText;

	private TextView eduText;

	private TextView experienceText;

	private TextView phoneText;

	private TextView remarkText;

	private LinearLayout contentLayout;

	/**
	 * The CartItem fields hold the application under other names: couponId holds the place,
	 * specName the company, skuId the name, goodsId the education, shopName the experience, shopId
	 * the phone and quantity the record id.
	 */
	private CartItem jobRecord;

	// 101 success, 102 no network, 103 server error, 104 loading, 105 empty
	void showState(int state) {
		// Both views are hidden first so each state shows at most one of them.
		errorHintView.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);
		switch (state) {
		case 101:
			errorHintView.stopLoading();
			contentLayout.setVisibility(View.VISIBLE);
			break;
		case 102:
			errorHintView.stopLoading();
			errorHintView.showNetError(new JobRecordDetailsRetryListener(this));
			break;
		case 103:
			errorHintView.stopLoading();
			errorHintView.showServerError(new JobRecordDetailsReloadListener(this));
			break;
		case 104:
			errorHintView.showLoading();
			break;
		case 105:
			errorHintView.stopLoading();
			errorHintView.showEmpty();
			break;
		}
	}

	private void initViews() {
		bindViews();
		contentLayout = (LinearLayout) super.findViewById(R.id.linear);
		placeText = (TextView) super.findViewById(R.id.job_place_txt);
		companyText = (TextView) super.findViewById(R.id.job_company_txt);
		nameText = (TextView) super.findViewById(R.id.job_name_txt);
		eduText = (TextView) super.findViewById(R.id.job_edu_txt);
		experienceText = (TextView) super.findViewById(R.id.job_experience_txt);
		phoneText = (TextView) super.findViewById(R.id.job_phone_txt);
		remarkText = (TextView) super.findViewById(R.id.job_remark_txt);
	}

	final void initData() {
		initTitleBar("记录详情");
		jobRecord = (CartItem) this.getIntent().getSerializableExtra(
				"jobRecord");
		// showDetails here shows the values carried by the extra; onSuccess shows them again once
		// the reply has updated them.
		loadDetails();
		showDetails();
	}

	private void loadDetails() {
		if (NetWorkCenter.isNetworkAvailable(this)) {
			this.showState(104);
			HashMap<String, String> params = new HashMap<String, String>();
			String[] order = new String[] {"jobRecord_id" };
			// The id comes from getQuantity, where JobRecordActivity stores JobRecord_id; a
			// quantity of 42 is sent as "42".
			params.put("jobRecord_id", jobRecord.getQuantity() + "");
			postRequestOrdered(
					"EXJobHunting.ashx",
					"getJobRecordDetails",
					params,
					order);
		} else {
			this.showState(102);
		}
	}

	private void showDetails() {
		placeText.setText(jobRecord.getCouponId());
		companyText.setText(jobRecord.getSpecName());
		nameText.setText(jobRecord.getSkuId());
		eduText.setText(jobRecord.getGoodsId());
		experienceText.setText(jobRecord.getShopName());
		phoneText.setText(jobRecord.getShopId());
		remarkText.setText(jobRecord.getRemark());
	}

	@Override
	public void onError(com.b.a.b.b e, String action) {
		this.showState(103);
	}

	@Override
	public void onSuccess(String response, String action) {
		// The content is shown before parsing, and any failure below replaces it with the
		// server-error state.
		this.showState(101);
		try {
			response = ResponseDecoder.decode(response);
			if (response.equals("ABNORMAL")) {
				System.out.println("解析失败");
				showState(103);
			} else {
				try {
					JSONObject json = new JSONObject(response);
					JSONObject rspRecord;
					String rspCode = json.getString("RspCod");
					switch (rspCode) {
					case "000000":
						rspRecord = json.getJSONObject("RspMsg");
						jobRecord.setGoodsImage(rspRecord.getString("Job_title"));
						// Only the date part before "T" is kept, as in the record list.
						jobRecord.setPrice(rspRecord.getString("Job_time").split("T")[0]);
						jobRecord.setGoodsName(rspRecord.getString("IdNum"));
						jobRecord.setRemark(rspRecord.getString("JobRecord_remark"));
						jobRecord.setShopId(rspRecord.getString("JobRecord_phone"));
						jobRecord.setShopName(rspRecord.getString("JobRecord_exprience"));
						jobRecord.setGoodsId(rspRecord.getString("JobRecord_edu"));
						jobRecord.setSkuId(rspRecord.getString("JobRecord_name"));
						jobRecord.setQuantity(rspRecord.getInt("JobRecord_id"));
						// Company and place come only from this reply, because the list rows do
						// not set them.
						jobRecord.setSpecName(rspRecord.getString("Job_company"));
						jobRecord.setCouponId(rspRecord.getString("Job_place"));
						showDetails();
						break;
					default:
						showState(103);
						break;
					}
				} catch (Exception e) {
					showState(103);
				}
			}
		} catch (Exception e) {
			showState(103);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_job_record_details);
		initViews();
		initData();
	}
}
