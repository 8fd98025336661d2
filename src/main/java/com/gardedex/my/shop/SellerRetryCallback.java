/*
 * Same reset as SellerLoadingCallback: state 104, page back to 1, then setupAdapter, so a retry
 * starts again at page 1.
 */
package com.gardedex.my.shop;

import com.gardedex.loading.RetryAction;

class SellerRetryCallback implements RetryAction {
    
    final MyShopSeller owner;

    SellerRetryCallback(final MyShopSeller owner) {
        this.owner = owner;
    }

    @Override
    public void retry() {
        this.owner.showState(104);
        this.owner.page = 1;
        this.owner.setupAdapter();
    }
}
