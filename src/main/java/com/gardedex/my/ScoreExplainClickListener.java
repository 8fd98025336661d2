/*
 * Click handler on Score that opens the Explain screen through IntentUtil.launch, with Score as
 * the starting context.
 */
package com.gardedex.my;

import android.view.View;

import com.gardedex.my.score.Explain;
import com.gardedex.util.IntentUtil;

class ScoreExplainClickListener implements android.view.View.OnClickListener {
    final Score score;

     ScoreExplainClickListener(Score object) {
        score = object;
    }

    @Override
    public void onClick(View view) {
        IntentUtil.launch(score, Explain.class);
    }
}
