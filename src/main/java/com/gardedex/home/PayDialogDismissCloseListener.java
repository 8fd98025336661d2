/*
 * Dismisses the dialog, then finishes the payment activity.
 */
package com.gardedex.home;

import android.content.DialogInterface;

class PayDialogDismissCloseListener implements DialogInterface.OnClickListener {
    final PayBaseActivity activity;

    PayDialogDismissCloseListener(PayBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
