/*
 * Retry action for the transaction list: calls showState(104) and reruns initList;
 * TransactionRetryListener does the same.
 */
package com.gardedex.home.life;

import com.gardedex.loading.RetryAction;

class TransactionReloadListener implements RetryAction {
	private final TransactionActivity transactionActivity;	
	TransactionReloadListener(TransactionActivity transactionActivity) {
		this.transactionActivity = transactionActivity;
	}	
	@Override
	public void retry() {
		transactionActivity.showState(104);
		transactionActivity.initList();
	}
}
