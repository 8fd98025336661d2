package com.gardedex.my;

import android.content.DialogInterface;

class LifeOrderConfirmListener implements DialogInterface.OnClickListener {
    LifeOrderConfirmListener(LifeOrderDetailActivity lifeorderdetailactivity) {
        activity = lifeorderdetailactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        activity.confirmOrder(String.valueOf(activity.order.getOrderId()));
    }

    final LifeOrderDetailActivity activity;
}
