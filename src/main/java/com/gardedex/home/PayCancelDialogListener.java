/*
 * Cancels the dialog on click and leaves the orders screen open.
 */
package com.gardedex.home;

import android.content.DialogInterface;

class PayCancelDialogListener implements DialogInterface.OnClickListener {
    final PayActivityOrders orders;

    PayCancelDialogListener(PayActivityOrders orders) {
        this.orders = orders;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
