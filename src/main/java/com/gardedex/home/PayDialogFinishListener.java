/*
 * Finishes the payment activity without dismissing the dialog first.
 */
package com.gardedex.home;

import android.content.DialogInterface;

class PayDialogFinishListener implements DialogInterface.OnClickListener {
    final PayBaseActivity activity;

    PayDialogFinishListener(PayBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
