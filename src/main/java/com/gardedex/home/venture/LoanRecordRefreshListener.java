/*
 * Pages LoanRecord's list through the two callbacks of k, using the activity's records, page,
 * maxPage, listView and handler. Each callback passes the time, formatted with flag value 524305,
 * to pulltorefreshbase.i().a, then passes g.BOTH to listView.a again after LoanRecordHandler has
 * set PULL_FROM_START.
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
class LoanRecordRefreshListener implements k {
	final LoanRecord loanRecord;
	LoanRecordRefreshListener(LoanRecord loanrecord) {
		super();
		loanRecord = loanrecord;
	}
	@Override
	public void a(PullToRefreshBase pulltorefreshbase) {
		String s = DateUtils.formatDateTime(loanRecord.getApplicationContext(), System.currentTimeMillis(), 524305);
		pulltorefreshbase.i().a(s);
		// a starts over with a new empty records list and page 1 before loadData.
		loanRecord.records = new ArrayList();
		loanRecord.page = 1;
		loanRecord.listView.a(g.BOTH);
		loanRecord.loadData();
	}
	@Override
	public void b(PullToRefreshBase pulltorefreshbase) {
		String s = DateUtils.formatDateTime(loanRecord.getApplicationContext(), System.currentTimeMillis(), 524305);
		pulltorefreshbase.i().a(s);
		loanRecord.listView.a(g.BOTH);
		// b loads only while page <= maxPage. With page 2 and maxPage 2, page becomes 3 and
		// message 100 reaches LoanRecordHandler after 1000 ms. page keeps rising until a resets
		// it.
		loanRecord.page = loanRecord.page + 1;
		if (loanRecord.page <= loanRecord.maxPage) {
			loanRecord.loadData();
		} else {
			loanRecord.handler.sendEmptyMessageDelayed(100, 1000L);
		}
	}
}
