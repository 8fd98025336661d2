/*
 * Retry action for ShopInfoDetail that shows state 104 with showState before calling loadData to
 * fetch the data again.
 */
package com.gardedex.home.venture;

import com.gardedex.loading.RetryAction;

/**
 * 点击重试事件监听
 *
 */
class ShopInfoDetailReloader implements RetryAction {

	final ShopInfoDetail shopInfoDetail;

	ShopInfoDetailReloader(ShopInfoDetail shopinfodetail) {
		super();
		shopInfoDetail = shopinfodetail;
	}

	@Override
	public void retry() {
		shopInfoDetail.showState(104);
		shopInfoDetail.loadData();
	}
}
