/*
 * Retry action for the no-network state: shows the loading state, then startTest reloads the
 * current page.
 */
package com.gardedex.home.psychology;

import com.gardedex.loading.RetryAction;

class TestQuestionLoadListener implements RetryAction{
	final TestQuestion question;
	TestQuestionLoadListener(TestQuestion testQuestion) {
		this.question=testQuestion;
	}

	@Override
	public void retry() {
		question.showState(104);
		question.startTest();
	}

}
