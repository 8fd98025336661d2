/*
 * Item callback for the goods list: the clicked position indexes owner.goodsList, and that
 * GoodsItem's tagline is passed to deleteGoods.
 */
package com.gardedex.my.shop;

import android.view.View;

import com.gardedex.adapter.OnItemClickListener;
import com.gardedex.model.GoodsItem;

class GoodsItemCallback implements OnItemClickListener {

    final MyShopGoods owner;
    
    GoodsItemCallback(final MyShopGoods owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View v, int position) {
        // An out-of-range position throws here.
        this.owner.deleteGoods(((GoodsItem)this.owner.goodsList.get(position)).tagline);
    }
}
