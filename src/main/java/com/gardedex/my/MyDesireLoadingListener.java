/*
 * Retry action for MyDesire: it sets state 104 and then rebuilds the list through initListView,
 * the same steps MyDesireRetryListener takes.
 */
package com.gardedex.my;

import com.gardedex.loading.RetryAction;

class MyDesireLoadingListener implements RetryAction {

    final MyDesire desire;

    MyDesireLoadingListener(MyDesire desire){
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
