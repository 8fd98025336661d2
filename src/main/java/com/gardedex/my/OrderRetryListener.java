package com.gardedex.my;

import com.gardedex.loading.RetryAction;

class OrderRetryListener implements RetryAction {

    final Order order;

    OrderRetryListener(Order order){
        this.order = order;
    }

    /**
     * Only the exact text "e生活订单" reloads the e-life tabs; any other value takes the goods
     * branch.
     */
    @Override
    public void retry() {
        // 显示加载状态
        order.showState(Order.STATE_LOADING);
        // 获取数据
        if (order.currentOrderType.equals("e生活订单")) {
            order.updateElifeTabs();
            order.initOrderList();
        } else {
            order.updateGoodsTabs();
            order.initStatusList();
        }
    }
}
