/*
 * Confirm handler that closes the dialog and then calls receiveActivityOrder with the current
 * order's minimum price as text.
 */
package com.gardedex.my;

import android.content.DialogInterface;

class LifeOrderConfirmListener implements DialogInterface.OnClickListener {
    LifeOrderConfirmListener(LifeOrderDetailActivity lifeorderdetailactivity) {
        activity = lifeorderdetailactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        // activity.order must already be loaded when this button is pressed, because its price is
        // read at this point.
        activity.receiveActivityOrder(String.valueOf(activity.order.getMinPrice()));
    }

    final LifeOrderDetailActivity activity;
}
