/*
 * Click listener on the MyShopGoods screen that opens the AddShopGoods activity through
 * IntentUtil.launch, using the owning activity as context.
 */
package com.gardedex.my.shop;

import android.view.View;

import com.gardedex.publish.AddShopGoods;
import com.gardedex.util.IntentUtil;

class GoAddGoodsListener implements View.OnClickListener {

    final MyShopGoods owner;
    
    GoAddGoodsListener(final MyShopGoods owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        IntentUtil.launch(this.owner, AddShopGoods.class);
    }
}
