/*
 * Click listener on MyShopInfo that opens the MyShopGoods list via IntentUtil.launch, using the
 * owning activity as context.
 */
package com.gardedex.my.shop;

import android.view.View;

import com.gardedex.util.IntentUtil;

class ShopInfoToGoodsListener implements View.OnClickListener {
    
    final MyShopInfo owner;

    ShopInfoToGoodsListener(final MyShopInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        IntentUtil.launch(this.owner, MyShopGoods.class);
    }
}
