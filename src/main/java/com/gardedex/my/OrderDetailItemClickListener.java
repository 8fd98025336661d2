/*
 * Opens OrderDetails for a tapped row of Order.statusOrderList, copying six fields of that single
 * element into intent extras.
 */
package com.gardedex.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;

/** 跳转至订单详情监听器 */
class OrderDetailItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final Order order;

    OrderDetailItemClickListener(Order order){
        this.order = order;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        Intent intent = new Intent(order, OrderDetails.class);
        // Every lookup uses position - 1, so position 2 reads element 1 for all six extras. The
        // element's field names differ from the extra keys: shipFee goes out as "go_Id", unit as
        // "totalPirces", weight as "buyer_name" and size as "go_Address".
        intent.putExtra("go_Id",
                order.statusOrderList.get(position - 1).shipFee);
        intent.putExtra("s_Id",
                order.statusOrderList.get(position - 1).goodsId);

        // 传递订单状态
        intent.putExtra("status", order.statusOrderList
                .get(position - 1).status);
        // 支付金额
        intent.putExtra("totalPirces",
                order.statusOrderList.get(position - 1).unit);
        intent.putExtra("buyer_name",
                order.statusOrderList.get(position - 1).weight);
        intent.putExtra("go_Address",
                order.statusOrderList.get(position - 1).size);

        // overridePendingTransition is called right after startActivity so that the slide
        // animation applies to this transition.
        order.startActivity(intent);
        order.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

}
