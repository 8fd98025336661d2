/*
 * Handles taps on the MyShopGoods list by opening MyShopGoodsDetail for the tapped goods, with its
 * tagline sent as the g_Id extra.
 */
package com.gardedex.my.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;
import com.gardedex.model.GoodsItem;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
    
    final MyShopGoods owner;
    
    GoodsItemClickListener(final MyShopGoods owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
        Intent intent = new Intent(this.owner, MyShopGoodsDetail.class);
        intent.putExtra("g_Id", ((GoodsItem)this.owner.goodsList.get(position)).tagline);
        this.owner.startActivity(intent);
        // Must come after startActivity so the right-to-left slide applies to this launch and not
        // to a later one.
        this.owner.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
