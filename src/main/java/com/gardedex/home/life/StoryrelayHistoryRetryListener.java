/*
 * Retry action for the story relay history screen: calls showState(104), then initList again, the
 * same as StoryrelayHistoryReloadListener.
 */
package com.gardedex.home.life;

import com.gardedex.loading.RetryAction;

class StoryrelayHistoryRetryListener implements RetryAction {
	private final StoryrelayHistory storyrelayHistoryActivity;

	StoryrelayHistoryRetryListener(StoryrelayHistory storyrelayHistoryActivity) {
		this.storyrelayHistoryActivity = storyrelayHistoryActivity;
	}

	@Override
	public void retry() {
		storyrelayHistoryActivity.showState(104);
		storyrelayHistoryActivity.initList();
	}
}
