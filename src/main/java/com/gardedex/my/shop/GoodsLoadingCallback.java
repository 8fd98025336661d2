/*
 * Retry action for MyShopGoods that puts the screen in state 104 and then calls setupAdapter
 * again.
 */
package com.gardedex.my.shop;

import com.gardedex.loading.RetryAction;

class GoodsLoadingCallback implements RetryAction {
    
    final MyShopGoods owner;
    
    GoodsLoadingCallback(final MyShopGoods owner) {
        this.owner = owner;
    }

    @Override
    public void retry() {
        this.owner.showState(104);
        this.owner.setupAdapter();
    }
}
