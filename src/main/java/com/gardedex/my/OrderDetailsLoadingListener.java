/*
 * Retry action for OrderDetails: it sets load state 104, then calls bindOrderInfo again, the same
 * steps OrderDetailsRetryListener takes.
 */
package com.gardedex.my;

import com.gardedex.loading.RetryAction;

/** 载入订单详情监听器 */
class OrderDetailsLoadingListener implements RetryAction {

    final OrderDetails details;

    OrderDetailsLoadingListener(OrderDetails details){
        this.details = details;
    }

    @Override
    public void retry() {
        // 显示加载状态
        details.setLoadState(104);
        // 绑定订单信息
        details.bindOrderInfo();
    }
}
