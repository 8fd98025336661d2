/*
 * Retry action that puts a BaoxianPDF into state 104 and then reruns loadPdf.
 */
package com.gardedex.my.score;

import com.gardedex.loading.RetryAction;

class BaoxianPdfLoadingCallbackAlt implements RetryAction {
    final BaoxianPDF p;

    BaoxianPdfLoadingCallbackAlt(BaoxianPDF baoxianPDF) {
        p = baoxianPDF;
    }

    @Override
    public void retry() {
        p.showState(104);
        p.loadPdf();
    }
}
