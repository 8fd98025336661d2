/*
 * Retry action for DesireDetails: sets view state 104 and then reloads the details with
 * loadDetails, the same as DesireDetailsRetryListener.
 */
package com.gardedex.home.life;

import com.gardedex.loading.RetryAction;

class DesireDetailsLoadingListener implements RetryAction {

    final DesireDetails activity;

    DesireDetailsLoadingListener(DesireDetails activity) {
        this.activity = activity;
    }

    @Override
    public void retry() {
        activity.setViewState(104);
        activity.loadDetails();
    }
}
