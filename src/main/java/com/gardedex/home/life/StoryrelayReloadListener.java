/*
 * Retry action for the story relay screen: calls showState(104), then requests loadStartStory and
 * loadNewestStory, in that order.
 */
package com.gardedex.home.life;

import com.gardedex.loading.RetryAction;

class StoryrelayReloadListener implements RetryAction {
	private final StoryrelayActivity storyrelayActivity;

	StoryrelayReloadListener(StoryrelayActivity storyrelayActivity) {
		this.storyrelayActivity = storyrelayActivity;
	}

	@Override
	public void retry() {
		storyrelayActivity.showState(104);
		storyrelayActivity.loadStartStory();
		storyrelayActivity.loadNewestStory();
	}
}
