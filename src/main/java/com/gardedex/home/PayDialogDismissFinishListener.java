/*
 * On click, dismisses the dialog and finishes the payment activity.
 */
package com.gardedex.home;

import android.content.DialogInterface;

class PayDialogDismissFinishListener implements DialogInterface.OnClickListener {
    final PayBaseActivity activity;

    PayDialogDismissFinishListener(PayBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
