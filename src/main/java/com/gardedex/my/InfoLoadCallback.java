/*
 * Retry action that calls showState(104) on Info and then reloads data through loadUserInfo.
 */
package com.gardedex.my;

import com.gardedex.loading.RetryAction;

class InfoLoadCallback implements RetryAction {
    final Info info;

     InfoLoadCallback(Info object) {
        info = object;
    }

    @Override
    public void retry() {
        info.showState(104);
        info.loadUserInfo();
    }
}
