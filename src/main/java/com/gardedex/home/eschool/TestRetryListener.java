/*
 * Retry action for the test error hint: it switches to loading state 104, then reloads the
 * questions.
 */
package com.gardedex.home.eschool;

import com.gardedex.loading.RetryAction;

class TestRetryListener implements RetryAction {
	final ESchoolTest test;

	TestRetryListener(ESchoolTest test) {
		this.test = test;
	}

	@Override
	public void retry() {
		test.showState(104);
		test.loadQuestions();
	}
}
