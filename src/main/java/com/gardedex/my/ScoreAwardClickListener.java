/*
 * Click handler on Score that starts the Award screen through IntentUtil.launch, using Score as
 * the context.
 */
package com.gardedex.my;

import android.view.View;

import com.gardedex.my.score.Award;
import com.gardedex.util.IntentUtil;

class ScoreAwardClickListener implements android.view.View.OnClickListener {
    final Score score;

     ScoreAwardClickListener(Score object) {
        score = object;
    }

    @Override
    public void onClick(View view) {
        IntentUtil.launch(score, Award.class);
    }
}
