/*
 * Retry action that calls showState(104) on the hometown online screen and then initData, the same
 * steps as HometownOnlineReloadListener.
 */
package com.gardedex.home.life;

import com.gardedex.loading.RetryAction;

class HometownOnlineRetryListener implements RetryAction {
	private final HometownOnlineActivity hometownActivity;

	HometownOnlineRetryListener(HometownOnlineActivity hometownActivity) {
		this.hometownActivity = hometownActivity;
	}

	@Override
	public void retry() {
		hometownActivity.showState(104);
		hometownActivity.initData();
	}
}
