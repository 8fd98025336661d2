/*
 * Retry action for a BaoxianRecord: switches it to state 104 before calling loadRecord to fetch
 * again.
 */
package com.gardedex.my.score;

import com.gardedex.loading.RetryAction;

class BaoxianRecordLoadingCallback implements RetryAction {
    final BaoxianRecord r;

    BaoxianRecordLoadingCallback(BaoxianRecord baoxianRecord) {
        r = baoxianRecord;
    }

    @Override
    public void retry() {
        r.showState(104);
        r.loadRecord();
    }
}
