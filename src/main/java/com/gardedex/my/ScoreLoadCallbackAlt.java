/*
 * Retry action with the same three steps as ScoreLoadCallback: showState(104), requestScore,
 * requestPolicies.
 */
package com.gardedex.my;

import com.gardedex.loading.RetryAction;

class ScoreLoadCallbackAlt implements RetryAction {
    final Score score;

     ScoreLoadCallbackAlt(Score object) {
        score = object;
    }

    @Override
    public void retry() {
        score.showState(104);
        score.requestScore();
        score.requestPolicies();
    }
}
