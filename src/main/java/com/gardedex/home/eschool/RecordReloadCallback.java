/*
 * Retry action for ESchoolTutorialRecord that sets screen state 104 and calls initList to load the
 * list again.
 */
package com.gardedex.home.eschool;

import com.gardedex.loading.RetryAction;

class RecordReloadCallback implements RetryAction {

	final ESchoolTutorialRecord record;

	RecordReloadCallback(ESchoolTutorialRecord record) {
		super();
		this.record = record;
	}

	@Override
	public void retry() {
		record.showState(104);
		record.initList();
	}

}
