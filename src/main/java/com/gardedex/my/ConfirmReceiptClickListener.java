/*
 * Confirms receipt of the order shown in OrderDetails: it puts the page in load state 104 and
 * posts an update to EXGoodOrders.ashx that sets this order's Status to "3".
 */
package com.gardedex.my;

import android.view.View;

import java.util.HashMap;

/** 确认收货监听器 */
class ConfirmReceiptClickListener implements android.view.View.OnClickListener {

    final OrderDetails details;

    ConfirmReceiptClickListener(OrderDetails details){
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        // 显示加载状态
        details.setLoadState(104);

        HashMap<String,String> data=new HashMap<String,String>();
        data.put("OrderID",details.orderId);
        data.put("Status","3");
        // This array names both keys of the map and is passed to postRequestOrdered along with it.
        String[] noramls={"OrderID","Status"};
        details.postRequestOrdered("EXGoodOrders.ashx", "update", data, noramls);

    }

}
