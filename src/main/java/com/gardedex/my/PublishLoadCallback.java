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
        // The loading state is set first, so any state the reload sets afterwards wins.
        publish.showLoadState(Publish.MSG_DATA_LOADING);
        publish.selectDefaultTab();
    }
}
