/*
 * Pull-to-refresh callbacks for the story relay history list. a replaces stories with a new list,
 * resets page to 1, passes BOTH to the refresh view and calls loadStories; b moves to the next
 * page and loads it, or once page passes pageCount posts message 100 to the activity's handler
 * after 1000 ms. Each first passes the current abbreviated date and time to refreshView.i().a.
 */
package com.gardedex.home.life;

import android.text.format.DateUtils;

import com.gardedex.model.MessageInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class StoryrelayHistoryRefreshListener implements com.handmark.pulltorefresh.library.k {
	private final StoryrelayHistory storyrelayHistoryActivity;

	StoryrelayHistoryRefreshListener(StoryrelayHistory storyrelayHistoryActivity) {
		this.storyrelayHistoryActivity = storyrelayHistoryActivity;
	}

	@Override
	public void a(PullToRefreshBase refreshView) {
		String label = DateUtils.formatDateTime(storyrelayHistoryActivity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.i().a(label);
		refreshView.a(com.handmark.pulltorefresh.library.g.BOTH);
		storyrelayHistoryActivity.stories = new ArrayList<MessageInfo>();
		storyrelayHistoryActivity.page = 1;
		storyrelayHistoryActivity.loadStories();
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
		String label = DateUtils.formatDateTime(storyrelayHistoryActivity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.i().a(label);
		storyrelayHistoryActivity.page = storyrelayHistoryActivity.page + 1;
		// With pageCount 2, a pull from page 2 makes page 3 and posts the end message; page is not
		// set back, so every later pull also posts it until a runs.
		if (storyrelayHistoryActivity.page <= storyrelayHistoryActivity.pageCount) {
			storyrelayHistoryActivity.loadStories();
		} else {
			storyrelayHistoryActivity.handler.sendEmptyMessageDelayed(100, 1000L);
		}
	}
}
