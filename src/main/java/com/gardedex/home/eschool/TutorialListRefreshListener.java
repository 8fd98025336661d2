/*
 * Pull-to-refresh callbacks for ESchoolTutorialList that page through its items, page and
 * pageCount fields and load rows with loadAddresses. After the last page, message 100 goes to the
 * screen's handler instead.
 */
package com.gardedex.home.eschool;

import android.text.format.DateUtils;

import com.gardedex.model.MessageInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class TutorialListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	final ESchoolTutorialList list;

	TutorialListRefreshListener(ESchoolTutorialList list) {
		super();
		this.list = list;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase refreshView) {
		String label = DateUtils.formatDateTime(list.getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Pull-down sets the mode to BOTH on the view itself, undoing the PULL_FROM_START that
		// TutorialListHandler sets after the last page.
		refreshView.setMode(PullToRefreshBase.Mode.BOTH);
		list.items = new ArrayList<MessageInfo>();
		list.page = 1;
		list.loadAddresses();
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase refreshView) {
		String label = DateUtils.formatDateTime(list.getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Pull-up leaves the mode alone. With pageCount 2 and page 2, page becomes 3 and only the
		// delayed message 100 is sent, after 1000 ms.
		list.page++;
		if (list.page <= list.pageCount) {
			list.loadAddresses();
		} else {
			list.handler.sendEmptyMessageDelayed(100, 1000);
		}
	}

}
