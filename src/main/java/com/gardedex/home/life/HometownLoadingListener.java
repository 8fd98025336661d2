/*
 * Retry action for HometownActivity: sets view state 104, then calls initView again, the same two
 * steps as HometownRetryListener.
 */
package com.gardedex.home.life;

import com.gardedex.loading.RetryAction;

class HometownLoadingListener implements RetryAction {

    final HometownActivity activity;

    HometownLoadingListener(HometownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void retry() {
        activity.setViewState(104);
        activity.initView();
    }
}
