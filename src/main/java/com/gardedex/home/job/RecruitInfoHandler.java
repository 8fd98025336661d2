/*
 * Handler attached to RecruitInfo that reacts to the end-of-pages message sent by the pull-up
 * listeners.
 */
package com.gardedex.home.job;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gardedex.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 到达终点
 */
class RecruitInfoHandler extends Handler {
	final RecruitInfo activity;

	RecruitInfoHandler(RecruitInfo activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Message 100 ends the current refresh and shows the end hint. It then switches the list
		// to pull-down only; a later pull-down sets the mode back to BOTH.
		if (msg.what == 100)
		{
			activity.refreshListView.onRefreshComplete();
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.endhint), Toast.LENGTH_SHORT).show();
			activity.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}
}
