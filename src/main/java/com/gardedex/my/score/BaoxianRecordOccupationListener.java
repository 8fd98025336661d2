/*
 * Opens OccupationPay from a BaoxianRecord via IntentUtil.startWithExtras, with key-value pairs
 * for price, noticeNo, applyPolicyNo and productType; productType goes under the key
 * "ProductName".
 */
package com.gardedex.my.score;

import android.view.View;

import com.gardedex.util.IntentUtil;

class BaoxianRecordOccupationListener implements View.OnClickListener {
    final BaoxianRecord r;

    BaoxianRecordOccupationListener(BaoxianRecord baoxianRecord) {
        r = baoxianRecord;
    }

    @Override
    public void onClick(View v) {
        IntentUtil.startWithExtras(r, OccupationPay.class, new String[][]{
                {"Price", r.price},
                {"NoticeNo", r.noticeNo},
                {"ApplyPolicyNo", r.applyPolicyNo},
                {"ProductName", r.productType}
        });
    }
}
