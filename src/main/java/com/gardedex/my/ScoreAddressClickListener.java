/*
 * Opens AddPersonAddress when Score.address is empty, otherwise Policy.
 */
package com.gardedex.my;

import android.view.View;

import com.gardedex.my.score.AddPersonAddress;
import com.gardedex.my.score.Policy;
import com.gardedex.util.IntentUtil;

class ScoreAddressClickListener implements android.view.View.OnClickListener {
    final Score score;

     ScoreAddressClickListener(Score object) {
        score = object;
    }

    @Override
    public void onClick(View view) {
        // A null address does not equal the empty string, so it also opens Policy.
        if("".equals(score.address))
        {
            IntentUtil.launch(score, AddPersonAddress.class);
        } else
        {
            IntentUtil.launch(score, Policy.class);
        }
    }
}
