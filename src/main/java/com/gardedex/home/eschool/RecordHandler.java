/*
 * Handles message 100 from RecordRefreshListener: it stops the refresh indicator, shows the end
 * hint toast, and limits the list to pull-down.
 */
package com.gardedex.home.eschool;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gardedex.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

//电校

class RecordHandler extends Handler {

	final ESchoolTutorialRecord record;

	RecordHandler(ESchoolTutorialRecord record) {
		super();
		this.record = record;
	}

	@Override
	public void handleMessage(Message msg) {
		// 100: no more pages to load
		if (msg.what == 100) {
			record.listView.onRefreshComplete();
			Toast.makeText(record.getApplicationContext(),
					record.getResources().getString(R.string.endhint),
					Toast.LENGTH_SHORT).show();
			// PULL_FROM_START blocks further pull-ups until onPullDownToRefresh sets BOTH again,
			// so page is not raised any further past maxPage.
			record.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}
}
