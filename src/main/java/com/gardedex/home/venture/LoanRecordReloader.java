/*
 * Retry action for LoanRecord: updateState(104), then initList to load the records again.
 */
package com.gardedex.home.venture;

import com.gardedex.loading.RetryAction;

class LoanRecordReloader implements RetryAction {
	final LoanRecord loanRecord;
	LoanRecordReloader(LoanRecord loanrecord) {
		super();
		loanRecord = loanrecord;
	}
	@Override
	public void retry() {
		loanRecord.updateState(104);
		loanRecord.initList();
	}
}
