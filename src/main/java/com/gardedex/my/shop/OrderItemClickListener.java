/*
 * Opens MyShopGoodsDetail for a tapped order row. It sends that GoodsItem's tagline, which
 * MyShopSellerDetail filled from g_Id, as the g_Id extra, then applies the right-to-left slide.
 */
package com.gardedex.my.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;
import com.gardedex.model.GoodsItem;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    
    final MyShopSellerDetail owner;
    
    OrderItemClickListener(final MyShopSellerDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.owner, MyShopGoodsDetail.class);
        // position indexes orders directly, unlike SellerItemClickListener, which subtracts one.
        intent.putExtra("g_Id", ((GoodsItem)this.owner.orders.get(position)).tagline);
        this.owner.startActivity(intent);
        this.owner.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
