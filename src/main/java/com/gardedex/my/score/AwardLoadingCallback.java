/*
 * Retry action for an Award: shows state 104, then starts loadAwards again.
 */
package com.gardedex.my.score;

import com.gardedex.loading.RetryAction;

class AwardLoadingCallback implements RetryAction {
    final Award a;

    AwardLoadingCallback(Award award) {
        a = award;
    }

    @Override
    public void retry() {
        a.showState(104);
        a.loadAwards();
    }
}
