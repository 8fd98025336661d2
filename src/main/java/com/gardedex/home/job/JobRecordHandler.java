/*
 * Handler for JobRecordActivity that receives the delayed "last page reached" message sent by the
 * record list's pull-up refresh.
 */
package com.gardedex.home.job;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gardedex.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class JobRecordHandler extends Handler {

	final JobRecordActivity activity;

	JobRecordHandler(JobRecordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// On message 100 it ends the refresh spinner and shows the end hint. It then limits the
		// list to pull-down only, so further pull-ups stop asking for pages.
		if (msg.what == 100)
		{
			activity.listView.onRefreshComplete();
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.endhint), Toast.LENGTH_SHORT).show();
			activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}
	
}
