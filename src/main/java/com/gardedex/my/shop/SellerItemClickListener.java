package com.gardedex.my.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;
import com.gardedex.model.GoodsItem;

/**
 * Opens the order detail with extras whose keys MyShopSellerDetail reads.
 */
class SellerItemClickListener implements AdapterView.OnItemClickListener {
    
    final MyShopSeller owner;
    
    SellerItemClickListener(final MyShopSeller owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long arg3) {
        Intent intent = new Intent(this.owner, MyShopSellerDetail.class);
        // The list row at position maps to orderList index position-1. Each substring strips a
        // fixed prefix: 3 characters from shipFee, 1 from unit, and 3 each from weight and size. A
        // shorter value throws.
        intent.putExtra("go_Id", ((GoodsItem)this.owner.orderList.get(position-1)).shipFee.substring(3));
        intent.putExtra("status", ((GoodsItem)this.owner.orderList.get(position-1)).status);
        intent.putExtra("totalPrice", ((GoodsItem)this.owner.orderList.get(position-1)).unit.substring(1));
        intent.putExtra("go_Username", ((GoodsItem)this.owner.orderList.get(position-1)).weight.substring(3));
        intent.putExtra("go_Address", ((GoodsItem)this.owner.orderList.get(position-1)).size.substring(3));
        this.owner.startActivity(intent);
        this.owner.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
