/*
 * Pull-to-refresh callbacks for the training list on EschoolData, using the shared items, page and
 * maxPage fields. Pages past maxPage trigger message 100 on EschoolData's handler instead of a
 * request.
 */
package com.gardedex.home.eschool;

import android.text.format.DateUtils;

import com.gardedex.model.OrderDetail;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class EschoolHistoryRefreshListener implements PullToRefreshBase.OnRefreshListener2{

	final EschoolData data;
	
	EschoolHistoryRefreshListener(EschoolData data) {
		super();
		this.data = data;
	}
	
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase refreshView) {
		// The label is the current time formatted with date and time, abbreviated.
		String label = DateUtils.formatDateTime(data.getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Pull-down drops the loaded rows, restarts at page 1 and requests the training list.
		data.items = new ArrayList<OrderDetail>();
		data.page = 1;
		data.listView.setMode(PullToRefreshBase.Mode.BOTH);
		data.requestTrainingList();
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase refreshView) {
		String label = DateUtils.formatDateTime(data.getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		data.listView.setMode(PullToRefreshBase.Mode.BOTH);
		// Increment happens before the comparison: with maxPage 2 and page 2, page becomes 3, so
		// requestTrainingList is skipped and message 100 is sent one second later. The handler
		// then completes the refresh and restricts the list to pull-down.
		data.page++;
		if (data.page <= data.maxPage) {
			data.requestTrainingList();
		} else {
			data.handler.sendEmptyMessageDelayed(100, 1000);
		}
	}

}
