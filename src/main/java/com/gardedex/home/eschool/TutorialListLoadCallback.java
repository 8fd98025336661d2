/*
 * Retry action for ESchoolTutorialList: it sets state 104 and then rebuilds the list with
 * initList.
 */
package com.gardedex.home.eschool;

import com.gardedex.loading.RetryAction;

class TutorialListLoadCallback implements RetryAction {

	final ESchoolTutorialList context;

	TutorialListLoadCallback(ESchoolTutorialList eschooltutoriallist) {
		super();
		context = eschooltutoriallist;
	}

	@Override
	public void retry() {
		context.showState(104);
		context.initList();

	}

}
