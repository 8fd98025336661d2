/*
 * Retry action for ShopInfoDetail: shows state 104 through showState, then fetches the data again
 * with loadData.
 */
package com.gardedex.home.venture;

import com.gardedex.loading.RetryAction;

/**
 * 点击重试事件监听
 *
 */
class ShopInfoDetailLoader implements RetryAction {
	final ShopInfoDetail shopInfoDetail;

	ShopInfoDetailLoader(ShopInfoDetail shopinfodetail) {
		super();
		shopInfoDetail = shopinfodetail;
	}

	@Override
	public void retry() {
		shopInfoDetail.showState(104);
		shopInfoDetail.loadData();
	}
}
