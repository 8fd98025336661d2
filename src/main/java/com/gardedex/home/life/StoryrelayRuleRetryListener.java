/*
 * Retry action for the story relay rule screen, identical to StoryrelayRuleReloadListener:
 * showState(104), then loadTeamInfo.
 */
package com.gardedex.home.life;

import com.gardedex.loading.RetryAction;

class StoryrelayRuleRetryListener implements RetryAction {
	private final StoryrelayRule storyrelayRuleActivity;

	StoryrelayRuleRetryListener(StoryrelayRule storyrelayRuleActivity) {
		this.storyrelayRuleActivity = storyrelayRuleActivity;
	}

	@Override
	public void retry() {
		storyrelayRuleActivity.showState(104);
		storyrelayRuleActivity.loadTeamInfo();
	}
}
