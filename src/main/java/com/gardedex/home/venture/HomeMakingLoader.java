/*
 * Retry action for HomeMaking: sets state 104 through updateState, then rebuilds the list with
 * setupList.
 */
package com.gardedex.home.venture;

import com.gardedex.loading.RetryAction;

/**
 * 点击重试事件监听
 *
 */
class HomeMakingLoader implements RetryAction {

	final HomeMaking homeMaking;

	HomeMakingLoader(HomeMaking homemaking) {
		super();
		homeMaking = homemaking;
	}

	@Override
	public void retry() {
		homeMaking.updateState(104);
		homeMaking.setupList();
	}
}
