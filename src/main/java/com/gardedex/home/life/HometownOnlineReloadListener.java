/*
 * Retry action for the hometown online screen: calls showState(104), then runs initData again from
 * the start.
 */
package com.gardedex.home.life;

import com.gardedex.loading.RetryAction;

class HometownOnlineReloadListener implements RetryAction {
	private final HometownOnlineActivity hometownActivity;

	HometownOnlineReloadListener(HometownOnlineActivity hometownActivity) {
		this.hometownActivity = hometownActivity;
	}

	@Override
	public void retry() {
		hometownActivity.showState(104);
		hometownActivity.initData();
	}
}
