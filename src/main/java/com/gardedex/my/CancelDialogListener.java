/*
 * Dialog button handler for LifeOrderDetailActivity that cancels the dialog it was pressed in;
 * onClick never reads the stored activity.
 */
package com.gardedex.my;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final LifeOrderDetailActivity activity;

    CancelDialogListener(LifeOrderDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
