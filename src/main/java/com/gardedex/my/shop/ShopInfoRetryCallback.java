/*
 * Identical to ShopInfoLoadingCallback: on retry, MyShopInfo goes to state 0x68, then loadShopInfo
 * runs once more.
 */
package com.gardedex.my.shop;

import com.gardedex.loading.RetryAction;

class ShopInfoRetryCallback implements RetryAction {
    
    final MyShopInfo owner;
    
    ShopInfoRetryCallback(final MyShopInfo owner) {
        this.owner = owner;
    }

    @Override
    public void retry() {
        this.owner.showState(0x68);
        this.owner.loadShopInfo();
    }
}
