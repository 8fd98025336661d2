/*
 * Pull-to-refresh callbacks for the transaction list. a replaces items with a new list, sets page
 * to 1, passes BOTH to the refresh view and calls loadData; b increments page and calls loadData
 * while page stays within maxPage, otherwise posts message 100 to the activity's handler after one
 * second. Both first pass the current abbreviated date and time to refreshView.i().a.
 */
package com.gardedex.home.life;

import android.text.format.DateUtils;

import com.gardedex.model.TransactionItem;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class TransactionRefreshListener implements com.handmark.pulltorefresh.library.k {
	private final TransactionActivity transactionActivity;	
	TransactionRefreshListener(TransactionActivity transactionActivity) {
		this.transactionActivity = transactionActivity;
	}
	@Override
	public void a(PullToRefreshBase refreshView) {
		String label = DateUtils.formatDateTime(transactionActivity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.i().a(label);
		refreshView.a(com.handmark.pulltorefresh.library.g.BOTH);
		transactionActivity.items = new ArrayList<TransactionItem>();
		transactionActivity.page = 1;
		transactionActivity.loadData();
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
		String label = DateUtils.formatDateTime(transactionActivity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.i().a(label);
		// With maxPage 1 after the first load, a pull makes page 2 and only the end message
		// follows.
		transactionActivity.page = transactionActivity.page + 1;
		if (transactionActivity.page <= transactionActivity.maxPage) {
			transactionActivity.loadData();
		} else {
			transactionActivity.handler.sendEmptyMessageDelayed(100,1000L);
		}
	}
}
