/*
 * Click listener that moves from a LuckyDrawActivity to LuckyDrawRecordsActivity by calling
 * IntentUtil.start with no extra values.
 */
package com.gardedex.my.score;

import android.view.View;

import com.gardedex.util.IntentUtil;

class LuckyDrawRecordsOpenListener implements View.OnClickListener {
    final LuckyDrawActivity a;

    LuckyDrawRecordsOpenListener(LuckyDrawActivity luckyDrawActivity) {
        a = luckyDrawActivity;
    }

    @Override
    public void onClick(View v) {
        IntentUtil.start(a, LuckyDrawRecordsActivity.class);
    }
}
