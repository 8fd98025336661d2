/*
 * Click listener that showOrder puts on the status button when the order is still open to action;
 * a tap has no effect.
 */
package com.gardedex.my.shop;

import android.view.View;

class DetailStatusListener implements View.OnClickListener {
    
    final MyShopSellerDetail owner;
    
    DetailStatusListener(final MyShopSellerDetail owner) {
        this.owner = owner;
    }

    // Does nothing.
    @Override
    public void onClick(View v) {
    }
}
