/*
 * Opens BaoxianRecord from a RecordDetail on click, giving IntentUtil.startWithExtras one pair:
 * payId under the key "pd_id".
 */
package com.gardedex.my.score;

import android.view.View;

import com.gardedex.util.IntentUtil;

class RecordDetailBaoxianListener implements View.OnClickListener {
    final RecordDetail rd;

    RecordDetailBaoxianListener(RecordDetail recordDetail) {
        rd = recordDetail;
    }

    @Override
    public void onClick(View v) {
        IntentUtil.startWithExtras(rd, BaoxianRecord.class, new String[][]{{"pd_id", rd.payId}});
    }
}
