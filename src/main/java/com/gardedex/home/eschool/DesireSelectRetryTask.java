/*
 * Retry action for ESchoolDesireSelect: calls showState with 104, then initList to rebuild the
 * list.
 */
package com.gardedex.home.eschool;

import com.gardedex.loading.RetryAction;

class DesireSelectRetryTask implements RetryAction {

	final ESchoolDesireSelect activity;

	DesireSelectRetryTask(ESchoolDesireSelect activity) {
		this.activity = activity;
	}

	@Override
	public void retry() {
		this.activity.showState(104);
		this.activity.initList();
	}
}
