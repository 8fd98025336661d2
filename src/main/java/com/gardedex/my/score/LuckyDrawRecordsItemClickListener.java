/*
 * Row-tap listener bound to a LuckyDrawRecordsActivity, kept in recordsActivity; onItemClick
 * receives the tapped position and id and takes no action on them.
 */
package com.gardedex.my.score;

import android.view.View;
import android.widget.AdapterView;

class LuckyDrawRecordsItemClickListener implements AdapterView.OnItemClickListener {
    final LuckyDrawRecordsActivity recordsActivity;

    LuckyDrawRecordsItemClickListener(LuckyDrawRecordsActivity luckyDrawRecordsActivity) {
        recordsActivity = luckyDrawRecordsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
