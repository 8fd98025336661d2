/*
 * Handles message 100 from TutorialListRefreshListener: it completes the refresh, shows the end
 * hint, and switches the list to pull-down only.
 */
package com.gardedex.home.eschool;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gardedex.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

//电校

class TutorialListHandler extends Handler {

	final ESchoolTutorialList context;

	TutorialListHandler(ESchoolTutorialList eschooltutoriallist) {
		super();
		this.context = eschooltutoriallist;
	}

	@Override
	public void handleMessage(Message msg) {
		// 100: no more pages to load
		if (msg.what == 100) {
			context.listView.onRefreshComplete();
			Toast.makeText(context.getApplicationContext(),
					context.getResources().getString(R.string.endhint),
					Toast.LENGTH_SHORT).show();
			// Pull-up stays off until the next pull-down sets the mode back to BOTH, because the
			// pull-up path never sets the mode itself.
			context.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}
}
