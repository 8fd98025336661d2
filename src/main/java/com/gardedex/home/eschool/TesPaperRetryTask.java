/*
 * Retry action for ESchoolTesPaperActivity that calls showState with 104, then loadPapers to fetch
 * the list again.
 */
package com.gardedex.home.eschool;

import com.gardedex.loading.RetryAction;

class TesPaperRetryTask implements RetryAction {

	final ESchoolTesPaperActivity activity;

	TesPaperRetryTask(ESchoolTesPaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void retry() {
		this.activity.showState(104);
		this.activity.loadPapers();
	}
}
