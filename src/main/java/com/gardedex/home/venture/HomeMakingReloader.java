/*
 * Retry action for HomeMaking that puts it into state 104 with updateState and then calls
 * setupList to load the list again.
 */
package com.gardedex.home.venture;

import com.gardedex.loading.RetryAction;

/**
 * 点击重试事件监听
 *
 */
class HomeMakingReloader implements RetryAction {

	final HomeMaking homeMaking;

	HomeMakingReloader(HomeMaking homemaking) {
		super();
		homeMaking = homemaking;
	}

	@Override
	public void retry() {
		homeMaking.updateState(104);
		homeMaking.setupList();
	}
}
