/*
 * Retry action that RecruitInfo shows with its request-error view. It shows loading and reruns
 * initPolicyList for type "2" or initExamList otherwise, which reloads the data.
 */
package com.gardedex.home.job;

import com.gardedex.loading.RetryAction;

/**
 * 点击刷新
 */
class RecruitInfoRetryListener implements RetryAction {
	final RecruitInfo activity;

	RecruitInfoRetryListener(RecruitInfo recruitinfo) {
		super();
		this.activity = recruitinfo;
	}

	@Override
	public void retry()
	{
		activity.setLoadState(104);
		if(activity.type.equals("1")){
			activity.initExamList();
		}else if(activity.type.equals("2")){
			
			activity.initPolicyList();
		}else{
			activity.initExamList();
		}
	}

}
