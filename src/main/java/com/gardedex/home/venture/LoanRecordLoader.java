/*
 * Retry action for LoanRecord: sets state 104 with updateState and then reloads through initList.
 */
package com.gardedex.home.venture;

import com.gardedex.loading.RetryAction;

class LoanRecordLoader implements RetryAction {
	final LoanRecord loanRecord;
	LoanRecordLoader(LoanRecord loanrecord) {
		super();
		loanRecord = loanrecord;
	}
	@Override
	public void retry() {
		loanRecord.updateState(104);
		loanRecord.initList();
	}
}
