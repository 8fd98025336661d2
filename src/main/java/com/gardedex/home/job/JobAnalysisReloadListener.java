/*
 * Retry action for JobAnalysisActivity: when triggered, it shows state 104 and then calls
 * initChart to load the chart again.
 */
package com.gardedex.home.job;

import com.gardedex.loading.RetryAction;

/**
 * 重新加载
 *
 */
class JobAnalysisReloadListener implements RetryAction {
	final JobAnalysisActivity activity;

	JobAnalysisReloadListener(JobAnalysisActivity jobanalysisactivity) {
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
