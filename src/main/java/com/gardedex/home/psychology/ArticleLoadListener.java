/*
 * Retry callback for article details: sets state 104, then reruns initData to load again.
 */
package com.gardedex.home.psychology;

import com.gardedex.loading.RetryAction;

class ArticleLoadListener implements RetryAction{
	final ArticleDetails details;
	ArticleLoadListener(ArticleDetails articleDetails) {
		this.details=articleDetails;
	}

	@Override
	public void retry() {
		details.showState(104);
		details.initData();
	}

}
