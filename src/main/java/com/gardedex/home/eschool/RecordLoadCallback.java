/*
 * Retry action for the tutorial record screen: it sets state 104, then rebuilds the list through
 * initList.
 */
package com.gardedex.home.eschool;

import com.gardedex.loading.RetryAction;

class RecordLoadCallback implements RetryAction {

	final ESchoolTutorialRecord record;

	RecordLoadCallback(ESchoolTutorialRecord record) {
		super();
		this.record = record;
	}

	@Override
	public void retry() {
		record.showState(104);
		record.initList();
	}

}
