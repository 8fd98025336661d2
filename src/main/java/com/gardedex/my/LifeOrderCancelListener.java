/*
 * Dialog button handler for the order detail screen that only cancels the dialog and leaves the
 * activity's state alone.
 */
package com.gardedex.my;

import android.content.DialogInterface;

/* 取消 */
class LifeOrderCancelListener implements DialogInterface.OnClickListener {
    LifeOrderCancelListener(LifeOrderDetailActivity lifeorderdetailactivity) {
        activity = lifeorderdetailactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }

    final LifeOrderDetailActivity activity;
}
