/*
 * Click handler for the apply button on the job detail page. A logged-out user is sent to the
 * login screen; otherwise the application form for this job opens.
 */
package com.gardedex.home.job;

import android.view.View;

import com.gardedex.my.Login;
import com.gardedex.util.IntentUtil;

class JobInfomationApplyClickListener implements View.OnClickListener {
	final JobInfomationActivity activity;

	JobInfomationApplyClickListener(JobInfomationActivity jobinfomationactivity) {
		super();
		this.activity = jobinfomationactivity;
	}

	@Override
	public void onClick(View v)
	{
		// 未登录时跳转登录页
		if("".equals(activity.memberId)){
			// Only an exactly empty memberId counts as logged out. A null memberId falls through
			// to the apply branch.
			IntentUtil.open(activity, Login.class);
		}else{
			// The job id comes from GoodsId, the slot where RecruitInfo stores Job_id.
			IntentUtil.openWithExtras(activity, ApplyJobActivity.class, new String[][] { { "job_id", activity.jobDetail.getGoodsId() } });
		}
		
	}
	
}
