/*
 * Retry action for ESchoolInfo: showState with 104 first, then loadData to fetch again.
 */
package com.gardedex.home.eschool;

import com.gardedex.loading.RetryAction;

class InfoRetryTask implements RetryAction {

	final ESchoolInfo activity;

	InfoRetryTask(ESchoolInfo activity) {
		this.activity = activity;
	}

	@Override
	public void retry() {
		this.activity.showState(104);
		this.activity.loadData();
	}
}
