/*
 * Click listener holding a MyShopSellerDetail; initViews puts it on the status button, where a tap
 * changes nothing.
 */
package com.gardedex.my.shop;

import android.view.View;

class DetailButtonListener implements View.OnClickListener {
    
    final MyShopSellerDetail owner;
    
    DetailButtonListener(final MyShopSellerDetail owner) {
        this.owner = owner;
    }

    // Does nothing.
    @Override
    public void onClick(View v) {
    }
}
