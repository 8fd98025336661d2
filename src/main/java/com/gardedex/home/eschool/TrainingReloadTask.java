/*
 * Retry action for ESchoolDesireSelectTraining that calls showState with 104 and then initList to
 * rebuild the list.
 */
package com.gardedex.home.eschool;

import com.gardedex.loading.RetryAction;

class TrainingReloadTask implements RetryAction {

	final ESchoolDesireSelectTraining activity;

	TrainingReloadTask(ESchoolDesireSelectTraining activity) {
		this.activity = activity;
	}

	@Override
	public void retry() {
		this.activity.showState(104);
		this.activity.initList();
	}
}
