/*
 * Retry action that puts a LuckyDrawActivity in state 104 and reruns loadUserInfo followed by
 * startDraw.
 */
package com.gardedex.my.score;

import com.gardedex.loading.RetryAction;

class LuckyDrawLoadingCallbackAlt implements RetryAction {
    final LuckyDrawActivity a;

    LuckyDrawLoadingCallbackAlt(LuckyDrawActivity luckyDrawActivity) {
        a = luckyDrawActivity;
    }

    @Override
    public void retry() {
        a.showState(104);
        a.loadUserInfo();
        a.startDraw();
    }
}
