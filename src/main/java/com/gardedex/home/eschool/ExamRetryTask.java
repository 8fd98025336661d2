/*
 * Retry action for ESchoolInfo_Exam: showState with 104, then initList to reload the list.
 */
package com.gardedex.home.eschool;

import com.gardedex.loading.RetryAction;

class ExamRetryTask implements RetryAction {

	final ESchoolInfo_Exam activity;

	ExamRetryTask(ESchoolInfo_Exam activity) {
		this.activity = activity;
	}

	@Override
	public void retry() {
		this.activity.showState(104);
		this.activity.initList();
	}
}
