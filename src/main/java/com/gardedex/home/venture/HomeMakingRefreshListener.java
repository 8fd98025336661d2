/*
 * Pages HomeMaking's list through the two callbacks of k, reading and writing the activity's page,
 * maxPage, items, listView and handler. Both callbacks first pass the current time, formatted by
 * DateUtils with flag value 524305, to pulltorefreshbase.i().a, then pass g.BOTH to listView.a.
 */
package com.gardedex.home.venture;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.k;

import java.util.ArrayList;

/**
 * 列表类的刷新事件
 *
 */
class HomeMakingRefreshListener implements k {
	final HomeMaking homeMaking;

	HomeMakingRefreshListener(HomeMaking homemaking) {
		super();
		homeMaking = homemaking;
	}

	@Override
	public void a(PullToRefreshBase pulltorefreshbase) {
		String s = DateUtils.formatDateTime(homeMaking.getApplicationContext(), System.currentTimeMillis(), 524305);
		pulltorefreshbase.i().a(s);
		// a starts over: items is replaced by a new empty list and page set to 1 before
		// requestPage.
		homeMaking.items = new ArrayList();
		homeMaking.page = 1;
		homeMaking.listView.a(g.BOTH);
		homeMaking.requestPage();
	}

	@Override
	public void b(PullToRefreshBase pulltorefreshbase) {
		String s = DateUtils.formatDateTime(homeMaking.getApplicationContext(), System.currentTimeMillis(), 524305);
		pulltorefreshbase.i().a(s);
		homeMaking.listView.a(g.BOTH);
		// b requests the next page only while page <= maxPage. With page 3 and maxPage 3, page
		// becomes 4 and message 100 is posted after 1000 ms. Later calls keep raising page until a
		// resets it to 1.
		homeMaking.page = homeMaking.page + 1;
		if (homeMaking.page <= homeMaking.maxPage) {
			homeMaking.requestPage();
		} else {
			homeMaking.handler.sendEmptyMessageDelayed(100, 1000L);
		}
	}
}
