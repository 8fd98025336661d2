/*
 * Retry action with the same steps as LifeOrderRefreshListener: state code 0x68 first, then
 * initData reloads the order details.
 */
package com.gardedex.my;

import com.gardedex.loading.RetryAction;

class LifeOrderReloadListener implements RetryAction {
    LifeOrderReloadListener(LifeOrderDetailActivity lifeorderdetailactivity) {
        activity = lifeorderdetailactivity;
    }

    @Override
    public void retry() {
        activity.showState(0x68);
        activity.initData();
    }

    final LifeOrderDetailActivity activity;
}
