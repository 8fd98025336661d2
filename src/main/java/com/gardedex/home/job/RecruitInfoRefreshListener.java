/*
 * Pull-to-refresh listener for the policy list. Pull-down restarts at page 1 with an empty list.
 * Pull-up fetches the next page while pageIndex is at most maxPage, and otherwise posts the
 * end-of-pages message to RecruitInfoHandler.
 */
package com.gardedex.home.job;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

/**
 * 政策汇编数据刷新
 */
class RecruitInfoRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final RecruitInfo activity;

	RecruitInfoRefreshListener(RecruitInfo recruitinfo) {
		super();
		this.activity = recruitinfo;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView)
	{
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		
		// The old list is replaced because onSuccess appends. pageIndex returns to 1, and the mode
		// goes back to BOTH in case paging had ended.
		activity.dataList = new ArrayList();
		// 设置为第一页
		activity.pageIndex = 1;
		activity.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		// 获取数据
		activity.loadData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView)
	{
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		activity.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		// Raised before comparing. If maxPage is 1, the first pull-up makes pageIndex 2, so no
		// request is sent.
		activity.pageIndex++;
		if (activity.pageIndex <= activity.maxPage)
		{
			activity.loadData();
		}
		else
		{
			// After a one-second delay RecruitInfoHandler ends the refresh and turns off pull-up.
			activity.handler.sendEmptyMessageDelayed(100, 1000);
		}

	}

	
}
