/*
 * Pages ShopGoods' list through the two callbacks of k, using its goods, page, maxPage and
 * handler. Both first pass the time, formatted with flag value 524305, to pulltorefreshbase.i().a.
 */
package com.gardedex.home.venture;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.k;

import java.util.ArrayList;

/**
 * 列表类的刷新事件
 *
 */
class ShopGoodsRefreshListener implements k {
	final ShopGoods shopGoods;
	ShopGoodsRefreshListener(ShopGoods shopgoods) {
		super();
		shopGoods = shopgoods;
	}
	@Override
	public void a(PullToRefreshBase pulltorefreshbase) {
		String s = DateUtils.formatDateTime(shopGoods.getApplicationContext(), System.currentTimeMillis(), 524305);
		pulltorefreshbase.i().a(s);
		// a starts over with a new empty goods list and page 1 before loadData.
		shopGoods.goods = new ArrayList();
		shopGoods.page = 1;
		shopGoods.loadData();
	}
	@Override
	public void b(PullToRefreshBase pulltorefreshbase) {
		String s = DateUtils.formatDateTime(shopGoods.getApplicationContext(), System.currentTimeMillis(), 524305);
		pulltorefreshbase.i().a(s);
		// b loads only while page <= maxPage; past it, ShopGoodsHandler receives message 100 after
		// 1000 ms and shows the end hint.
		shopGoods.page = shopGoods.page + 1;
		if (shopGoods.page <= shopGoods.maxPage) {
			shopGoods.loadData();
		} else {
			shopGoods.handler.sendEmptyMessageDelayed(100, 1000L);
		}
	}
}
