/*
 * Click handler on Score that opens LuckyDrawActivity through IntentUtil.launch, with Score as the
 * starting context for the new screen.
 */
package com.gardedex.my;

import android.view.View;

import com.gardedex.my.score.LuckyDrawActivity;
import com.gardedex.util.IntentUtil;

class ScoreLuckyDrawClickListener implements android.view.View.OnClickListener {
    final Score score;

     ScoreLuckyDrawClickListener(Score object) {
        score = object;
    }

    @Override
    public void onClick(View view) {
        IntentUtil.launch(score, LuckyDrawActivity.class);
    }
}
