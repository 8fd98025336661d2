/*
 * Click listener on MyShopInfo that opens the ShopApply form via IntentUtil.launch, using the
 * owning activity as the launch context.
 */
package com.gardedex.my.shop;

import android.view.View;

import com.gardedex.util.IntentUtil;

class ShopInfoToApplyListener implements View.OnClickListener {
    
    final MyShopInfo owner;

    ShopInfoToApplyListener(final MyShopInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        IntentUtil.launch(this.owner, ShopApply.class);
    }
}
