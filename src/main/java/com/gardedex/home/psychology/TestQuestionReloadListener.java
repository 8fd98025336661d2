/*
 * Retry action for the load-failed state: shows loading, then calls startTest to request the
 * current page again.
 */
package com.gardedex.home.psychology;

import com.gardedex.loading.RetryAction;

class TestQuestionReloadListener implements RetryAction{
	final TestQuestion question;
	TestQuestionReloadListener(TestQuestion testQuestion) {
		this.question=testQuestion;
	}

	@Override
	public void retry() {
		question.showState(104);
		question.startTest();
	}

}
