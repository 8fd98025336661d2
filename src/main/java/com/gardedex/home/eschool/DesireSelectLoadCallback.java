/*
 * Retry action for the desire selection screen: it sets screen state 104 and then rebuilds the
 * list through initList.
 */
package com.gardedex.home.eschool;

import com.gardedex.loading.RetryAction;

class DesireSelectLoadCallback implements RetryAction {

	final ESchoolDesireSelect context;

	DesireSelectLoadCallback(ESchoolDesireSelect eschooldesireselect) {
		super();
		context = eschooldesireselect;
	}

	@Override
	public void retry() {
		context.showState(104);
		context.initList();
	}

}
