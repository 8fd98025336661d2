/*
 * Retry action for ESchoolInfo that calls showState with 104 and then loadData.
 */
package com.gardedex.home.eschool;

import com.gardedex.loading.RetryAction;

class InfoReloadTask implements RetryAction {

	final ESchoolInfo activity;

	InfoReloadTask(ESchoolInfo activity) {
		this.activity = activity;
	}

	@Override
	public void retry() {
		this.activity.showState(104);
		this.activity.loadData();
	}
}
