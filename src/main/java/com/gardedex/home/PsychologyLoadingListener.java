/*
 * On retry, shows state 104 and reloads the current tab through refreshTab.
 */
package com.gardedex.home;

import com.gardedex.loading.RetryAction;

class PsychologyLoadingListener implements RetryAction {
    final Psychology psychology;

    PsychologyLoadingListener(Psychology psychology) {
        this.psychology = psychology;
    }

    @Override
    public void retry() {
        psychology.showState(104);
        psychology.refreshTab();
    }
}
