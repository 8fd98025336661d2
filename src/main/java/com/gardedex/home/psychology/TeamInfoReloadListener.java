/*
 * Retry action for team info: state 104 first, then loadTeamInfo fetches the team data anew.
 */
package com.gardedex.home.psychology;

import com.gardedex.loading.RetryAction;

class TeamInfoReloadListener implements RetryAction{
	final TeamInfo info;
	TeamInfoReloadListener(TeamInfo teamInfo) {
		this.info=teamInfo;
	}

	@Override
	public void retry() {
		info.showState(104);
		info.loadTeamInfo();
	}

}
