package com.gardedex.my;

import com.gardedex.loading.RetryAction;

/**
 * Retry action for Publish, run from the loading view.
 */
class PublishLoadCallback implements RetryAction {
    final Publish publish;

     PublishLoadCallback(Publish object) {
        publish = object;
    }

    @Override
    public void retry() {
        // State 104 is set first, so any state the reload sets afterwards wins.
        publish.showLoadState(104);
        publish.selectDefaultTab();
    }
}
