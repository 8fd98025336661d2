/*
 * Pull-to-refresh callbacks for the hometown online list. a starts over with a new empty items
 * list, page 1 and BOTH passed to the list view, then calls loadPage; b moves to the next page and
 * loads it, or once page passes pageCount posts message 100 to the activity's handler after one
 * second. Each first passes the current abbreviated date and time to refreshView.i().a.
 */
package com.gardedex.home.life;

import android.text.format.DateUtils;

import com.gardedex.model.UserInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class HometownOnlineRefreshListener implements com.handmark.pulltorefresh.library.k {
	private final HometownOnlineActivity hometownActivity;

	HometownOnlineRefreshListener(HometownOnlineActivity hometownActivity) {
		this.hometownActivity = hometownActivity;
	}

	@Override
	public void a(PullToRefreshBase refreshView) {
		String label = DateUtils.formatDateTime(hometownActivity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.i().a(label);
		hometownActivity.listView.a(com.handmark.pulltorefresh.library.g.BOTH);
		hometownActivity.items = new ArrayList<UserInfo>();
		hometownActivity.page = 1;
		hometownActivity.loadPage();
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
		String label = DateUtils.formatDateTime(hometownActivity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.i().a(label);
		// page is advanced before the check: with pageCount 3, page 3 becomes 4, loadPage is
		// skipped and only the end message is posted; page stays at 4.
		hometownActivity.page = hometownActivity.page + 1;
		if (hometownActivity.page <= hometownActivity.pageCount) {
			hometownActivity.loadPage();
		} else {
			hometownActivity.handler.sendEmptyMessageDelayed(100, 1000L);
		}
	}
}
