/*
 * Click listener on MyShopInfo that opens MyShopSeller, the paged order list, via
 * IntentUtil.launch from the owning activity.
 */
package com.gardedex.my.shop;

import android.view.View;

import com.gardedex.util.IntentUtil;

class ShopInfoToSellerListener implements View.OnClickListener {

    final MyShopInfo owner;
    
    ShopInfoToSellerListener(final MyShopInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        IntentUtil.launch(this.owner, MyShopSeller.class);
    }
}
