/*
 * Handler that acts only on message 100, the code HometownOnlineRefreshListener posts to the
 * activity's handler once page passes pageCount: it calls q() on the list view, shows the endhint
 * toast and passes PULL_FROM_START to the list view's a().
 */
package com.gardedex.home.life;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gardedex.home.R;

class HometownOnlineHandler extends Handler {
	private final HometownOnlineActivity hometownActivity;

	HometownOnlineHandler(HometownOnlineActivity hometownActivity) {
		super();
		this.hometownActivity = hometownActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 100) {
			hometownActivity.listView.q();
			Toast.makeText(hometownActivity.getApplicationContext(), hometownActivity.getResources().getString(R.string.endhint), Toast.LENGTH_SHORT).show();
			hometownActivity.listView.a(com.handmark.pulltorefresh.library.g.PULL_FROM_START);
		}
	}
}
