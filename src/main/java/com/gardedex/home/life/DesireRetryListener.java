/*
 * Retry action for Desire that sets view state 104 and calls initList, doing exactly what
 * DesireLoadingListener does.
 */
package com.gardedex.home.life;

import com.gardedex.loading.RetryAction;

class DesireRetryListener implements RetryAction {

    final Desire activity;

    DesireRetryListener(Desire activity) {
        this.activity = activity;
    }

    @Override
    public void retry() {
        activity.setViewState(104);
        activity.initList();

    }
}
