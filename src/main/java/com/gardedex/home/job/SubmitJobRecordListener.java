/*
 * Submit handler for the job application form. It reads five fields, requires all of them to be
 * filled and the phone to pass the mobile-number check, and then posts an encoded addJobRecord
 * request. The reply reaches ApplyJobActivity through its listener callbacks.
 */
package com.gardedex.home.job;

import android.view.View;
import android.widget.Toast;

import com.gardedex.callback.ErrorListener;
import com.gardedex.callback.ResponseListener;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.AppUtils;
import com.gardedex.util.ResponseDecoder;

/**
 * 提交
 */
class SubmitJobRecordListener implements View.OnClickListener {

	final ApplyJobActivity activity;
	/**
	 * Member id fixed when the listener is built. It is sent as m_id together with the activity's
	 * jobId.
	 */
	private final String memberId;

	SubmitJobRecordListener(ApplyJobActivity resourcesinfoactivity, String memberId) {
		super();
		this.activity = resourcesinfoactivity;
		this.memberId = memberId;
	}

	@Override
	public void onClick(View v)
	{
		// 申请人姓名
		String name = activity.jobNameEdit.getText().toString();
		// 学历
		String eduTxt = activity.jobEduEdit.getText().toString();
		// 经验
		String expTxt = activity.jobExperienceEdit.getText().toString();
		// 手机号
		String phone = activity.jobPhoneEdit.getText().toString();
		// 备注
		String remarkTxt = activity.jobRemarkEdit.getText().toString();

		// Only exactly empty text fails this check, so a field holding only spaces counts as
		// filled.
		if (!("".equals(name) || "".equals(eduTxt) || "".equals(expTxt) || "".equals(phone) || "".equals(remarkTxt)))
		{
			// The phone is trimmed before the mobile-number check.
			if (AppUtils.isMobileNumber(phone.trim()))
			{

				try
				{
					activity.showLoading();
					// Form values are joined as key=value pairs with "&", and the whole string is
					// passed to ResponseDecoder.encode.
					String params = "jobRecord_name=" + name + "&jobRecord_edu=" + eduTxt + "&jobRecord_exprience=" + expTxt + "&jobRecord_phone=" + phone + "&Remark=" + remarkTxt + "&m_id=" + memberId + "&job_id=" + activity.jobId;

					String values = ResponseDecoder.encode(params);
					ApiRequest request = new ApiRequest(activity);
					// The casts require ApplyJobActivity to implement both listener types. Any
					// exception here, including a failed cast, goes to the catch, which only
					// prints it.
					request.setResponseListener((ResponseListener) activity);
					request.setErrorListener((ErrorListener) activity);
					request.post("EXJobHunting.ashx", "addJobRecord", values);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				Toast.makeText(activity, "格式不对", Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			Toast.makeText(activity, "请填写完整", Toast.LENGTH_SHORT).show();
		}

	}

}
