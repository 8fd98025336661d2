/*
 * Retry action for HometownActivity that sets view state 104 and reruns initView, step for step
 * the same as HometownLoadingListener.
 */
package com.gardedex.home.life;

import com.gardedex.loading.RetryAction;

class HometownRetryListener implements RetryAction {

    final HometownActivity activity;

    HometownRetryListener(HometownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void retry() {
        activity.setViewState(104);
        activity.initView();
    }
}
