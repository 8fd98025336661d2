/*
 * Handles the order-type dialog in Order. which indexes orderTypeNames, the chosen name becomes
 * the title, and the name decides which layout shows and which list loads.
 */
package com.gardedex.my;

import android.content.DialogInterface;
import android.view.View;

class OrderStatusDialogListener implements DialogInterface.OnClickListener {

    final Order order;

    OrderStatusDialogListener(Order order){
        this.order = order;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        order.currentOrderType = order.orderTypeNames[which];
        order.titleView10.setText(order.currentOrderType);
        // Only the exact text "e生活订单" takes the e-life path, where zhumengTab is selected before
        // initOrderList runs; any other name shows eventureLayout and calls initStatusList.
        if (order.currentOrderType.equals("e生活订单")) {
            order.elifeOrderLayout.setVisibility(View.VISIBLE);
            order.eventureLayout.setVisibility(View.GONE);
            // 获取e生活订单
            order.zhumengTab.setSelected(true);
            order.initOrderList();
        } else {
            // 获取商品订单
            order.elifeOrderLayout.setVisibility(View.GONE);
            order.eventureLayout.setVisibility(View.VISIBLE);
            order.initStatusList();
        }
        // 关闭Dialog
        dialog.dismiss();
    }

}
