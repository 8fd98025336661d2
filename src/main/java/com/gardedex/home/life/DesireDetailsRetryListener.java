/*
 * Retry action for DesireDetails that sets view state 104 and then calls loadDetails again, step
 * for step like DesireDetailsLoadingListener.
 */
package com.gardedex.home.life;

import com.gardedex.loading.RetryAction;

class DesireDetailsRetryListener implements RetryAction {

    final DesireDetails activity;

    DesireDetailsRetryListener(DesireDetails activity) {
        this.activity = activity;
    }

    @Override
    public void retry() {
        activity.setViewState(104);
        activity.loadDetails();
    }

}
