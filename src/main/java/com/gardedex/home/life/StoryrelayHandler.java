/*
 * Handler for the story relay history screen that acts only on message 100, which
 * StoryrelayHistoryRefreshListener posts to the activity's handler when page passes pageCount: it
 * calls q() on the list view, shows the endhint toast and passes PULL_FROM_START.
 */
package com.gardedex.home.life;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gardedex.home.R;

class StoryrelayHandler extends Handler {
	private final StoryrelayHistory storyrelayHistoryActivity;

	StoryrelayHandler(StoryrelayHistory storyrelayHistoryActivity) {
		super();
		this.storyrelayHistoryActivity = storyrelayHistoryActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 100) {
			storyrelayHistoryActivity.listView.q();
			Toast.makeText(storyrelayHistoryActivity.getApplicationContext(), storyrelayHistoryActivity.getResources().getString(R.string.endhint), Toast.LENGTH_SHORT).show();
			storyrelayHistoryActivity.listView.a(com.handmark.pulltorefresh.library.g.PULL_FROM_START);
		}
	}
}
