package com.gardedex.home.eschool;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gardedex.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

//电校

class EschoolDataHandler extends Handler {

	final EschoolData data;

	EschoolDataHandler(EschoolData data) {
		super();
		this.data = data;
	}

	@Override
	public void handleMessage(Message msg) {
		// 100: no more pages to load
		if (msg.what == 100) {
			// Ends the pull that went past maxPage before the end hint shows.
			data.listView.onRefreshComplete();
			Toast.makeText(data.getApplicationContext(),
					data.getResources().getString(R.string.endhint),
					Toast.LENGTH_SHORT).show();
			// Turns off pull-up until a pull-down sets the mode back to BOTH.
			data.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}
}
