/*
 * Opens ShopGoodsDetail for a tapped goods row in OrderDetails and waits for a result under
 * request code 0, which returns to OrderDetails through onActivityResult.
 */
package com.gardedex.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;
import com.gardedex.home.venture.ShopGoodsDetail;

/** 商品项监听器 */
class ShopGoodsItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final OrderDetails details;

    ShopGoodsItemClickListener(OrderDetails details){
        this.details = details;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        Intent intent = new Intent(details, ShopGoodsDetail.class);
        // Here position indexes orderItems with no offset, so position 0 sends shopIndex "0" and
        // reads orderItems.get(0).
        intent.putExtra("shopIndex", position + "");
        intent.putExtra("g_Id", details.orderItems.get(position)
                .tagline);
        // s_Id is forwarded unchanged from the intent that opened OrderDetails; "A" is 2 here and
        // 1 in PayClickListener.
        intent.putExtra("s_Id", details.getIntent().getStringExtra("s_Id"));
        intent.putExtra("A", 2);
        details.startActivityForResult(intent, 0);
        details.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

}
