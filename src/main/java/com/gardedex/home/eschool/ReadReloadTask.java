/*
 * Retry action for EschoolInfo_Read that calls showState with 104 and then setupList.
 */
package com.gardedex.home.eschool;

import com.gardedex.loading.RetryAction;

class ReadReloadTask implements RetryAction {

	final EschoolInfo_Read activity;

	ReadReloadTask(EschoolInfo_Read activity) {
		this.activity = activity;
	}

	@Override
	public void retry() {
		this.activity.showState(104);
		this.activity.setupList();
	}
}
