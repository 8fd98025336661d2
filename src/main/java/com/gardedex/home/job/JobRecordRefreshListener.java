/*
 * Pull-to-refresh listener for the application-record list. Pull-down restarts from page 1 with an
 * empty list. Pull-up asks for the next page until maxPage is passed, then hands off to the
 * activity's handler to end paging.
 */
package com.gardedex.home.job;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class JobRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final JobRecordActivity activity;

	JobRecordRefreshListener(JobRecordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView)
	{
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// A fresh list is needed so reloaded page 1 does not keep the rows already shown.
		// Resetting pageNum and turning pull-up back on undoes an earlier end-of-list state.
		activity.records = new ArrayList();
		// 设置为第一页
			activity.pageNum = 1;
		activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
		// 获取数据
		activity.loadRecords();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView)
	{
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
		// pageNum is raised before the check. With maxPage 3 and pageNum 3, it becomes 4, no
		// request is sent, and message 100 follows one second later.
		activity.pageNum++;
			if (activity.pageNum <= activity.maxPage)
			{
				activity.loadRecords();
			}
			else
			{
				activity.handler.sendEmptyMessageDelayed(100, 1000);
			}
	}

}
