package com.gardedex.home.eschool;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class DesireSelectRefreshListener implements com.handmark.pulltorefresh.library.k {

	final ESchoolDesireSelect activity;

	DesireSelectRefreshListener(ESchoolDesireSelect activity) {
		this.activity = activity;
	}

	// Pull down: reload from the first page
	@Override
	public void a(PullToRefreshBase base) {
		// The label is built from the moment of this pull, with date, time and abbreviated names.
		String label = DateUtils.formatDateTime(this.activity.getApplicationContext(),
				System.currentTimeMillis(),
				(DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_ABBREV_ALL));
		base.i().a(label);
		base.setMode(PullToRefreshBase.Mode.BOTH);
		// Items and page are reset before requestPage, so the request starts at page 1 with an
		// empty list.
		this.activity.items = new ArrayList();
		this.activity.page = 1;
		this.activity.loadData();
	}

	// Pull up: load the next page, or report the end of the list
	@Override
	public void b(PullToRefreshBase base) {
		String label = DateUtils.formatDateTime(this.activity.getApplicationContext(),
				System.currentTimeMillis(),
				(DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_ABBREV_ALL));
		base.i().a(label);
		// The mode is set to BOTH on every pull-up, before the page check.
		this.activity.listView.a(com.handmark.pulltorefresh.library.g.BOTH);
		// With maxPage 3, page 3 becomes 4, so no request is made and message 100 is sent after
		// one second.
		this.activity.page = this.activity.page + 1;
		if (this.activity.page <= this.activity.maxPage) {
			this.activity.loadData();
		} else {
			this.activity.handler.sendEmptyMessageDelayed(100, 1000L);
		}
	}
}
