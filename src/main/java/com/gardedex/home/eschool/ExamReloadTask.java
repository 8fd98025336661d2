/*
 * Retry action for ESchoolInfo_Exam that calls showState with 104 and then initList.
 */
package com.gardedex.home.eschool;

import com.gardedex.loading.RetryAction;

class ExamReloadTask implements RetryAction {

	final ESchoolInfo_Exam activity;

	ExamReloadTask(ESchoolInfo_Exam activity) {
		this.activity = activity;
	}

	@Override
	public void retry() {
		this.activity.showState(104);
		this.activity.initList();
	}
}
