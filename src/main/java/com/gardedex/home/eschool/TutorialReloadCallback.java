/*
 * Retry action for ESchoolTutorial that sets screen state 104 and calls loadClasses to request the
 * classes again.
 */
package com.gardedex.home.eschool;

import com.gardedex.loading.RetryAction;

class TutorialReloadCallback implements RetryAction {

	final ESchoolTutorial context;

	TutorialReloadCallback(ESchoolTutorial eschooltutorial) {
		super();
		context = eschooltutorial;
	}

	@Override
	public void retry() {
		context.showState(104);
		context.loadClasses();
	}

}
