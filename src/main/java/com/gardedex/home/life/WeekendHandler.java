/*
 * Handler WeekendActivity creates for itself; on message 100 only, it calls q() on the list view,
 * shows the endhint toast and passes PULL_FROM_START to the list view.
 */
package com.gardedex.home.life;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gardedex.home.R;

class WeekendHandler extends Handler {
	private final WeekendActivity weekendActivity;

	WeekendHandler(WeekendActivity weekendActivity) {
		super();
		this.weekendActivity = weekendActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 100) {
			weekendActivity.listView.q();
			Toast.makeText(weekendActivity.getApplicationContext(), weekendActivity.getResources().getString(R.string.endhint), Toast.LENGTH_SHORT).show();
			weekendActivity.listView.a(com.handmark.pulltorefresh.library.g.PULL_FROM_START);
		}
	}
}
