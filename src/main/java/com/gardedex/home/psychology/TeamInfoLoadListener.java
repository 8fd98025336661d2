/*
 * Retry callback that sets the team info screen to state 104 and calls loadTeamInfo again.
 */
package com.gardedex.home.psychology;

import com.gardedex.loading.RetryAction;

class TeamInfoLoadListener implements RetryAction{
	final TeamInfo info;
	TeamInfoLoadListener(TeamInfo teamInfo) {
		this.info=teamInfo;
	}

	@Override
	public void retry() {
		info.showState(104);
		info.loadTeamInfo();
	}

}
