/*
 * On retry, sets the main screen to STATE_CONTENT and repeats checkUpdate.
 */
package com.gardedex.home;

import com.gardedex.loading.RetryAction;

class MainRetryListener implements RetryAction {
    final MainActivity activity;

    MainRetryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void retry() {
        activity.updateState(MainActivity.STATE_CONTENT);
        activity.checkUpdate();
    }
}
