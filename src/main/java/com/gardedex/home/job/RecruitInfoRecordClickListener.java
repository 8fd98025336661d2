/*
 * Click handler for the "申请记录" button that RecruitInfo shows only on the job-postings feed. It
 * opens the JobRecordActivity list.
 */
package com.gardedex.home.job;

import android.view.View;

import com.gardedex.util.IntentUtil;

/**
 * 申请记录
 */
class RecruitInfoRecordClickListener implements View.OnClickListener {
	final RecruitInfo activity;

	RecruitInfoRecordClickListener(RecruitInfo recruitinfo) {
		super();
		this.activity = recruitinfo;
	}

	@Override
	public void onClick(View v)
	{
		IntentUtil.open(activity, JobRecordActivity.class);
	}
	
}
