/*
 * Retry action for JobRecordDetailsActivity: when triggered, it shows state 104 and then reruns
 * initData to reload the details.
 */
package com.gardedex.home.job;

import com.gardedex.loading.RetryAction;

/*
 * 重新加载
 */
class JobRecordDetailsRetryListener implements RetryAction {
	final JobRecordDetailsActivity activity;

	JobRecordDetailsRetryListener(JobRecordDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void retry()
	{
		activity.showState(104);
		activity.initData();
	}

}
