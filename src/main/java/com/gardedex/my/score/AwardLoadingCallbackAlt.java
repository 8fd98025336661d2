/*
 * Retry action that sets an Award to state 104 and then calls loadAwards to fetch again.
 */
package com.gardedex.my.score;

import com.gardedex.loading.RetryAction;

class AwardLoadingCallbackAlt implements RetryAction {
    final Award a;

    AwardLoadingCallbackAlt(Award award) {
        a = award;
    }

    @Override
    public void retry() {
        a.showState(104);
        a.loadAwards();
    }
}
