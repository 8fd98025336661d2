/*
 * Pull-to-refresh callbacks for ESchoolTutorialRecord that page through its items, page and
 * maxPage fields and load rows with loadRecords. Once the pages are used up, message 100 goes to
 * the screen's handler instead.
 */
package com.gardedex.home.eschool;

import android.text.format.DateUtils;

import com.gardedex.model.OrderDetail;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class RecordRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	final ESchoolTutorialRecord record;

	RecordRefreshListener(ESchoolTutorialRecord record) {
		super();
		this.record = record;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase refreshView) {
		// The last-updated label is the current date and time, abbreviated.
		String label = DateUtils.formatDateTime(
				record.getApplicationContext(),
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Pull-down drops the loaded rows and starts again at page 1.
		record.items = new ArrayList<OrderDetail>();
		record.page = 1;
		record.listView.setMode(PullToRefreshBase.Mode.BOTH);
		record.loadRecords();
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase refreshView) {
		String label = DateUtils.formatDateTime(
				record.getApplicationContext(),
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		record.listView.setMode(PullToRefreshBase.Mode.BOTH);
		// page is incremented before it is compared. With maxPage 4 and page 4, page becomes 4 + 1
		// = 5, loadRecords is skipped, and RecordHandler receives message 100 one second later. It
		// then completes the refresh and disables pull-up.
		record.page++;
		if (record.page <= record.maxPage) {
			record.loadRecords();
		} else {
			record.handler.sendEmptyMessageDelayed(100,
					1000);
		}
	}

}
