/*
 * Retry action with the same steps as InfoLoadCallback: showState(104), then loadUserInfo.
 */
package com.gardedex.my;

import com.gardedex.loading.RetryAction;

class InfoLoadCallbackAlt implements RetryAction {
    final Info info;

     InfoLoadCallbackAlt(Info object) {
        info = object;
    }

    @Override
    public void retry() {
        info.showState(104);
        info.loadUserInfo();
    }
}
