package com.gardedex.home.job;

import com.gardedex.loading.RetryAction;

/**
 * 重新加载
 */
class JobRecordRetryListener implements RetryAction {
	final JobRecordActivity activity;

	JobRecordRetryListener(JobRecordActivity resourcesinfoactivity) {
		super();
		this.activity = resourcesinfoactivity;
	}

	@Override
	public void retry()
	{
		// Shows the loading state 104 before reloading the data.
		activity.showState(104);
		activity.initData();
	}

}
