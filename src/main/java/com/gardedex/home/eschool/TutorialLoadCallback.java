/*
 * Retry action for ESchoolTutorial: it sets state 104, then fetches the classes again with
 * loadClasses.
 */
package com.gardedex.home.eschool;

import com.gardedex.loading.RetryAction;

class TutorialLoadCallback implements RetryAction {

	final ESchoolTutorial context;

	TutorialLoadCallback(ESchoolTutorial eschooltutorial) {
		super();
		context = eschooltutorial;
	}

	@Override
	public void retry() {
		context.showState(104);
		context.loadClasses();
	}

}
