/*
 * On retry, switches the main screen to STATE_CONTENT and runs checkUpdate again.
 */
package com.gardedex.home;

import com.gardedex.loading.RetryAction;

class MainLoadingListener implements RetryAction {
    final MainActivity activity;

    MainLoadingListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void retry() {
        activity.updateState(MainActivity.STATE_CONTENT);
        activity.checkUpdate();
    }
}
