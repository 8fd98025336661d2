/*
 * Same steps as GoodsLoadingCallback: on retry, MyShopGoods goes to state 104, then setupAdapter
 * runs once more.
 */
package com.gardedex.my.shop;

import com.gardedex.loading.RetryAction;

class GoodsRetryCallback implements RetryAction {
    
    final MyShopGoods owner;

    GoodsRetryCallback(final MyShopGoods owner) {
        this.owner = owner;
    }

    @Override
    public void retry() {
        this.owner.showState(104);
        this.owner.setupAdapter();
    }
}
