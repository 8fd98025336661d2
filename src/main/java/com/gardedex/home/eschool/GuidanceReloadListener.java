/*
 * Retry action for the guidance error hint: it switches to loading state 104, then reloads the
 * data.
 */
package com.gardedex.home.eschool;

import com.gardedex.loading.RetryAction;

class GuidanceReloadListener implements RetryAction {
	final ESchoolTesPaperGuidance guidance;
	GuidanceReloadListener(ESchoolTesPaperGuidance guidance) {
		this.guidance = guidance;
	}
	@Override
	public void retry() {
		guidance.showState(104);
		guidance.loadData();
	}
}
