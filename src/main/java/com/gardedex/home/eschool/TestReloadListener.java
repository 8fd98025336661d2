/*
 * Retry action for the test error hint: it shows loading state 104, then requests the questions
 * again.
 */
package com.gardedex.home.eschool;

import com.gardedex.loading.RetryAction;

class TestReloadListener implements RetryAction {
	final ESchoolTest test;

	TestReloadListener(ESchoolTest test) {
		this.test = test;
	}

	@Override
	public void retry() {
		test.showState(104);
		test.loadQuestions();
	}
}
