/*
 * Retry action for HometownDetailsActivity: shows state 104 through showState, then fetches the
 * data again with initData, the same as HometownDetailsRetryListener.
 */
package com.gardedex.home.life;

import com.gardedex.loading.RetryAction;

class HometownDetailsLoadingListener implements RetryAction {

    final HometownDetailsActivity activity;

    HometownDetailsLoadingListener(HometownDetailsActivity activity) {
        this.activity=activity;
    }

    @Override
    public void retry() {
        activity.showState(104);
        activity.initData();
    }

}
