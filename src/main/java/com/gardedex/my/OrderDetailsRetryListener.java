/*
 * Retry action for OrderDetails with the same body as OrderDetailsLoadingListener: load state 104
 * first, then bindOrderInfo.
 */
package com.gardedex.my;

import com.gardedex.loading.RetryAction;

/** 重试监听器 */
class OrderDetailsRetryListener implements RetryAction {

    final OrderDetails details;

    OrderDetailsRetryListener(OrderDetails details){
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
