/*
 * Retry action for the transaction list: showState(104), then initList, exactly as
 * TransactionReloadListener does.
 */
package com.gardedex.home.life;

import com.gardedex.loading.RetryAction;

class TransactionRetryListener implements RetryAction {
	private final TransactionActivity transactionActivity;	
	TransactionRetryListener(TransactionActivity transactionActivity) {
		this.transactionActivity = transactionActivity;
	}	
	@Override
	public void retry() {
		transactionActivity.showState(104);
		transactionActivity.initList();
	}
}
