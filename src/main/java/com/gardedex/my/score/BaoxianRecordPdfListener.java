/*
 * Click listener that opens BaoxianPDF from a BaoxianRecord, handing IntentUtil.startWithExtras
 * the record's policyNo and validateCode under the keys "policyNo" and "validateCode".
 */
package com.gardedex.my.score;

import android.view.View;

import com.gardedex.util.IntentUtil;

class BaoxianRecordPdfListener implements View.OnClickListener {
    final BaoxianRecord r;

    BaoxianRecordPdfListener(BaoxianRecord baoxianRecord) {
        r = baoxianRecord;
    }

    @Override
    public void onClick(View v) {
        IntentUtil.startWithExtras(r, BaoxianPDF.class, new String[][]{
                {"policyNo", r.policyNo},
                {"validateCode", r.validateCode}
        });
    }
}
