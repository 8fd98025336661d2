/*
 * Click listener that opens BaoxianRecord from a RecordDetail, passing its payId under the key
 * "pd_id" to IntentUtil.startWithExtras.
 */
package com.gardedex.my.score;

import android.view.View;

import com.gardedex.util.IntentUtil;

class RecordDetailBaoxianAltListener implements View.OnClickListener {
    final RecordDetail rd;

    RecordDetailBaoxianAltListener(RecordDetail recordDetail) {
        rd = recordDetail;
    }

    @Override
    public void onClick(View v) {
        IntentUtil.startWithExtras(rd, BaoxianRecord.class, new String[][]{{"pd_id", rd.payId}});
    }
}
