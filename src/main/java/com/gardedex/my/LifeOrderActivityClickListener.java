/*
 * Click handler that forwards every press on its view to LifeOrderDetailActivity.handlePayment,
 * ignoring which view was clicked.
 */
package com.gardedex.my;

import android.view.View;

class LifeOrderActivityClickListener implements View.OnClickListener {
    LifeOrderActivityClickListener(LifeOrderDetailActivity lifeorderdetailactivity) {
           activity = lifeorderdetailactivity;
    }
    @Override
    public void onClick(View view) {
    	activity.handlePayment();
    }

    final LifeOrderDetailActivity activity;
}
