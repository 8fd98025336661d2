/*
 * Pages Loan's list through the two callbacks of k, using Loan's items, page, maxPage, listView
 * and handler. Both first pass the current time, formatted with flag value 524305, to
 * pulltorefreshbase.i().a.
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
class LoanRefreshListener implements k {
	final Loan loan;

	LoanRefreshListener(Loan loan) {
		super();
		this.loan = loan;
	}

	@Override
	public void a(PullToRefreshBase pulltorefreshbase) {
		String s = DateUtils.formatDateTime(loan.getApplicationContext(), System.currentTimeMillis(), 524305);
		pulltorefreshbase.i().a(s);
		// Only a passes g.BOTH to listView.a; it then resets items to a new empty list and page to
		// 1 before requestPage.
		loan.listView.a(g.BOTH);
		loan.items = new ArrayList();
		loan.page = 1;
		loan.requestPage();
	}

	@Override
	public void b(PullToRefreshBase pulltorefreshbase) {
		String s = DateUtils.formatDateTime(loan.getApplicationContext(), System.currentTimeMillis(), 524305);
		pulltorefreshbase.i().a(s);
		// With page 5 and maxPage 5, page becomes 6, so LoanHandler gets message 100 after 1000 ms
		// and shows the end hint.
		loan.page = loan.page + 1;
		if (loan.page <= loan.maxPage) {
			loan.requestPage();
		} else {
			loan.handler.sendEmptyMessageDelayed(100, 1000L);
		}
	}
}
