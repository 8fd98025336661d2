/*
 * Opens the Payment screen for the order in OrderDetails, passing its orderId and totalPrice, plus
 * "A" set to 1, where ShopGoodsItemClickListener sends 2.
 */
package com.gardedex.my;

import android.content.Intent;
import android.view.View;

import com.gardedex.home.R;
import com.gardedex.home.wxapi.Payment;

/** 去支付监听器 */
class PayClickListener implements android.view.View.OnClickListener {

    final OrderDetails details;

    PayClickListener(OrderDetails details){
        this.details = details;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(details, Payment.class);
        intent.putExtra("orderId", details.orderId);
        intent.putExtra("totalPrice", details.totalPrice);
        intent.putExtra("A", 1);
        // overridePendingTransition comes directly after startActivity so that the slide applies
        // to this launch.
        details.startActivity(intent);
        details.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

}
