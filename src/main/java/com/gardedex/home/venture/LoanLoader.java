/*
 * Retry action for Loan: updateState(104), then setupList to rebuild the list.
 */
package com.gardedex.home.venture;

import com.gardedex.loading.RetryAction;

/**
 * 点击重试事件监听
 *
 */
class LoanLoader implements RetryAction {

	final Loan loan;

	LoanLoader(Loan loan) {
		super();
		this.loan = loan;
	}

	@Override
	public void retry() {
		loan.updateState(104);
		loan.setupList();
	}
}
