/*
 * Retry action for MyDesire with the same body as MyDesireLoadingListener: state 104 first, then
 * initListView.
 */
package com.gardedex.my;

import com.gardedex.loading.RetryAction;

class MyDesireRetryListener implements RetryAction {

    final MyDesire desire;

    MyDesireRetryListener(MyDesire desire){
        this.desire = desire;
    }

    @Override
    public void retry() {
        // 显示加载状态
        desire.showState(104);
        // 获取数据
        desire.initListView();
    }
}
