/*
 * Retry action for EschoolInfo_Read: showState with 104, then setupList to rebuild the list.
 */
package com.gardedex.home.eschool;

import com.gardedex.loading.RetryAction;

class ReadRetryTask implements RetryAction {

	final EschoolInfo_Read activity;

	ReadRetryTask(EschoolInfo_Read activity) {
		this.activity = activity;
	}

	@Override
	public void retry() {
		this.activity.showState(104);
		this.activity.setupList();
	}
}
