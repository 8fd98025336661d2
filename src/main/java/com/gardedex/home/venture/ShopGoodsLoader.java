/*
 * Retry action for ShopGoods: sets state 104 with updateState, then reloads through initList.
 */
package com.gardedex.home.venture;

import com.gardedex.loading.RetryAction;

class ShopGoodsLoader implements RetryAction {
	final ShopGoods shopGoods;
	ShopGoodsLoader(ShopGoods shopgoods) {
		super();
		shopGoods = shopgoods;
	}
	@Override
	public void retry() {
		shopGoods.updateState(104);
		shopGoods.initList();
	}
}
