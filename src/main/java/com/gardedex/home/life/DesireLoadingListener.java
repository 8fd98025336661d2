/*
 * Retry action for Desire: sets view state 104, then rebuilds the list with initList, the same
 * steps as DesireRetryListener.
 */
package com.gardedex.home.life;

import com.gardedex.loading.RetryAction;

class DesireLoadingListener implements RetryAction {

    final Desire activity;

    DesireLoadingListener(Desire activity) {
        this.activity = activity;
    }

    @Override
    public void retry() {
        activity.setViewState(104);
        activity.initList();
    }
}
