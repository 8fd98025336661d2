/*
 * Retry action for a BaoxianPDF: sets state 104 first, then calls loadPdf to load again.
 */
package com.gardedex.my.score;

import com.gardedex.loading.RetryAction;

class BaoxianPdfLoadingCallback implements RetryAction {
    final BaoxianPDF p;

    BaoxianPdfLoadingCallback(BaoxianPDF baoxianPDF) {
        p = baoxianPDF;
    }

    @Override
    public void retry() {
        p.showState(104);
        p.loadPdf();
    }
}
