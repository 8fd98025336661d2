/*
 * Collects a job application through name, education, experience, phone and remark fields, and
 * gives the submit button to SubmitJobRecordListener along with this activity and the member id
 * read from the "Info" preferences. onCreate inflates the layout, binds the views, then wires the
 * data. Server answers arrive through onSuccess and onError, and both dismiss the inherited
 * loading dialog first.
 */
package com.gardedex.home.job;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.ResponseDecoder;

import org.json.JSONObject;

public class ApplyJobActivity extends BaseActivity {

	/**
	 * The form fields and jobId are package-private, so classes in this package can read them.
	 */
	EditText jobNameEdit;

	EditText jobEduEdit;

	EditText jobExperienceEdit;

	EditText jobPhoneEdit;

	EditText jobRemarkEdit;

	private Button submitButton;

	String jobId;

	private void initViews() {
		bindViews();
		jobNameEdit = (EditText) super.findViewById(R.id.publish_job_name);
		jobEduEdit = (EditText) super.findViewById(R.id.publish_job_edu);
		jobExperienceEdit = (EditText) super
				.findViewById(R.id.publish_job_exprience);
		jobPhoneEdit = (EditText) super.findViewById(R.id.publish_job_phone);
		jobRemarkEdit = (EditText) super.findViewById(R.id.publish_job_remark);
		submitButton = (Button) super.findViewById(R.id.publish_job);
	}

	private void initData() {
		initTitleBar("申请职位");
		
		// The job id comes from the launching intent's "job_id" extra and is null if the caller
		// left it out.
		this.jobId = this.getIntent().getStringExtra("job_id");
		SharedPreferences preference = this.getSharedPreferences("Info",
				Context.MODE_PRIVATE);
		// A member with no stored "M_ID" gets an empty string here, not null.
		String memberId = preference.getString("M_ID", "");

		submitButton.setOnClickListener(new SubmitJobRecordListener(this, memberId));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_job_apply_activity);
		// initViews must run before initData, because initData sets a listener on submitButton.
		initViews();
		initData();
	}

	@Override
	public void onError(com.b.a.b.b e, String action) {
		loadingDialog.dismiss();
		this.finish();
		Toast.makeText(this,R.string.tishi, Toast.LENGTH_SHORT).show();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	@Override
	public void onSuccess(String response, String action) {
		loadingDialog.dismiss();
		try {
			response = ResponseDecoder.decode(response);
			// A decoded result of "ABNORMAL" is only logged, so the screen stays open with no
			// message.
			if (response.equals("ABNORMAL")) {
				System.out.println("解析失败");
			} else {
				try {
					JSONObject json = new JSONObject(response);
					String rspCode = json.getString("RspCod");
					// Only "000000" closes the screen with a success toast; any other code leaves
					// the form open and shows nothing.
					switch (rspCode) {
					case "000000":
						Toast.makeText(getApplicationContext(), "申请成功",
								Toast.LENGTH_SHORT).show();
						finish();
						overridePendingTransition(R.anim.in_from_right,
								R.anim.out_to_left);
						break;
					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "服务器开小差了",
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "服务器开小差了",
					Toast.LENGTH_SHORT).show();
		}
	}

}
