/*
 * Retry action for the answer screen: it sets state 104, then calls initData to fetch the data
 * again.
 */
package com.gardedex.home.psychology;

import com.gardedex.loading.RetryAction;

class AnswerReloadListener implements RetryAction{
	final AnswerActivity activity;
	AnswerReloadListener(AnswerActivity answerActivity) {
		this.activity=answerActivity;
	}

	@Override
	public void retry() {
		activity.showState(104);
		activity.initData();
	}

}
