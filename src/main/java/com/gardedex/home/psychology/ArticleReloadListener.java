/*
 * Retry action on article details that sets state 104 and calls initData once more.
 */
package com.gardedex.home.psychology;

import com.gardedex.loading.RetryAction;

class ArticleReloadListener implements RetryAction{
	final ArticleDetails details;
	ArticleReloadListener(ArticleDetails articleDetails) {
		this.details=articleDetails;
	}

	@Override
	public void retry() {
		details.showState(104);
		details.initData();
	}

}
