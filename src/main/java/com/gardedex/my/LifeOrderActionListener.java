/*
 * Confirm handler for paying an order: it closes the dialog, then starts payment for the order
 * number it was created with.
 */
package com.gardedex.my;

import android.content.DialogInterface;

class LifeOrderActionListener implements DialogInterface.OnClickListener {
    LifeOrderActionListener(LifeOrderDetailActivity lifeorderdetailactivity, String s) {
        activity = lifeorderdetailactivity;
        orderNo = s;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        // An empty orderType selects the transaction-order payment and any other value the
        // activity-order payment; orderType must not be null here.
        if(activity.orderType.equals("")){/* 交易订单支付*/
        	activity.payTransactionOrder(orderNo);
        }else{/* 活动订单支付*/
        	activity.payActivityOrder(orderNo);
        }
        
    }

    final LifeOrderDetailActivity activity;
    private final String orderNo;
}
