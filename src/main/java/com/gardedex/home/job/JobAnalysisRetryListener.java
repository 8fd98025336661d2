/*
 * Retry action for JobAnalysisActivity: when triggered, it puts the activity into state 104 and
 * then calls initChart again.
 */
package com.gardedex.home.job;

import com.gardedex.loading.RetryAction;

class JobAnalysisRetryListener implements RetryAction {
	final JobAnalysisActivity activity;

	JobAnalysisRetryListener(JobAnalysisActivity jobanalysisactivity) {
		super();
		this.activity = jobanalysisactivity;
	}

	@Override
	public void retry()
	{
		activity.showState(104);
		activity.initChart();
	}

}
