/*
 * Retry action for Publish: it shows the MSG_DATA_LOADING state, then selects the default tab
 * again through selectDefaultTab.
 */
package com.gardedex.my;

import com.gardedex.loading.RetryAction;

class PublishLoadingListener implements RetryAction {

    final Publish publish;

    PublishLoadingListener(Publish publish){
        this.publish = publish;
    }

    @Override
    public void retry() {
        // 显示加载状态
        publish.showLoadState(Publish.MSG_DATA_LOADING);
        // 选择默认标签
        publish.selectDefaultTab();
    }
}
