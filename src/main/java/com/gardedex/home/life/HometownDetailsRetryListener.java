/*
 * Retry action for HometownDetailsActivity that calls showState(104) before initData, the same two
 * steps as HometownDetailsLoadingListener.
 */
package com.gardedex.home.life;

import com.gardedex.loading.RetryAction;

class HometownDetailsRetryListener implements RetryAction {

    final HometownDetailsActivity activity;

    HometownDetailsRetryListener(HometownDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void retry() {
        activity.showState(104);
        activity.initData();
    }

}
