/*
 * Retry action for the guidance error hint: it shows loading state 104, then calls loadData again.
 */
package com.gardedex.home.eschool;

import com.gardedex.loading.RetryAction;

class GuidanceRetryListener implements RetryAction {
	final ESchoolTesPaperGuidance guidance;
	GuidanceRetryListener(ESchoolTesPaperGuidance guidance) {
		this.guidance = guidance;
	}
	@Override
	public void retry() {
		guidance.showState(104);
		guidance.loadData();
		
	}
}
