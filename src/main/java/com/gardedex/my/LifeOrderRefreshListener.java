/*
 * Retry action for the order detail screen: it sets state code 0x68 on the activity, then reruns
 * initData to load the order again.
 */
package com.gardedex.my;

import com.gardedex.loading.RetryAction;

class LifeOrderRefreshListener implements RetryAction {
    LifeOrderRefreshListener(LifeOrderDetailActivity lifeorderdetailactivity) {
        activity = lifeorderdetailactivity;
    }
    @Override
    public void retry() {
    	 activity.showState(0x68);
         activity.initData();
    }

    final LifeOrderDetailActivity activity;
}
