/*
 * Retry action for the paper list error hint: it shows loading state 104, then reloads the papers.
 */
package com.gardedex.home.eschool;

import com.gardedex.loading.RetryAction;

class TrainingRetryListener implements RetryAction {
	final ESchoolTesPaperActivity activity;
	TrainingRetryListener(ESchoolTesPaperActivity activity) {
		this.activity = activity;
	}
	public void retry() {
		activity.showState(104);
		activity.loadPapers();
	}
}
