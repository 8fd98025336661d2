/*
 * Retry action for ShopGoods: updateState(104), then initList to load the goods again.
 */
package com.gardedex.home.venture;

import com.gardedex.loading.RetryAction;

class ShopGoodsReloader implements RetryAction {
	final ShopGoods shopGoods;
	ShopGoodsReloader(ShopGoods shopgoods) {
		super();
		shopGoods = shopgoods;
	}
	@Override
	public void retry() {
		shopGoods.updateState(104);
		shopGoods.initList();
	}
}
