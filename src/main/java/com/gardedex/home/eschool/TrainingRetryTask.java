/*
 * Retry action for ESchoolDesireSelectTraining: showState with 104 first, then initList to reload
 * the list.
 */
package com.gardedex.home.eschool;

import com.gardedex.loading.RetryAction;

class TrainingRetryTask implements RetryAction {

	final ESchoolDesireSelectTraining activity;

	TrainingRetryTask(ESchoolDesireSelectTraining activity) {
		this.activity = activity;
	}

	@Override
	public void retry() {
		this.activity.showState(104);
		this.activity.initList();
	}
}
