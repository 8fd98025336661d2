/*
 * Retry action for a LuckyDrawRecordsActivity: switches it to state 104 first and then calls
 * initList again.
 */
package com.gardedex.my.score;

import com.gardedex.loading.RetryAction;

class LuckyDrawRecordsLoadingCallback implements RetryAction {
    final LuckyDrawRecordsActivity a;

    LuckyDrawRecordsLoadingCallback(LuckyDrawRecordsActivity luckyDrawRecordsActivity) {
        a = luckyDrawRecordsActivity;
    }

    @Override
    public void retry() {
        a.showState(104);
        a.initList();
    }
}
