/*
 * On retry, shows state 104 and calls refreshTab to load the selected tab again.
 */
package com.gardedex.home;

import com.gardedex.loading.RetryAction;

class PsychologyRetryListener implements RetryAction {
    final Psychology psychology;

    PsychologyRetryListener(Psychology psychology) {
        this.psychology = psychology;
    }

    @Override
    public void retry() {
        psychology.showState(104);
        psychology.refreshTab();
    }
}
