/*
 * Retry action for MyShopSeller: shows state 104, resets page to 1 so paging restarts at the first
 * page, then calls setupAdapter.
 */
package com.gardedex.my.shop;

import com.gardedex.loading.RetryAction;

class SellerLoadingCallback implements RetryAction {

    final MyShopSeller owner;
    
    SellerLoadingCallback(final MyShopSeller owner) {
        this.owner = owner;
    }

    @Override
    public void retry() {
        this.owner.showState(104);
        this.owner.page = 1;
        this.owner.setupAdapter();
    }
}
