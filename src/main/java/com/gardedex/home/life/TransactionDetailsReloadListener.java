/*
 * Retry action for the transaction details screen: calls showState(104), then loadDetails again,
 * the same steps as TransactionDetailsRetryListener.
 */
package com.gardedex.home.life;

import com.gardedex.loading.RetryAction;

class TransactionDetailsReloadListener implements RetryAction {
	private final TransactionDetailsActivity transactionDetailsActivity;	
	TransactionDetailsReloadListener(TransactionDetailsActivity transactionDetailsActivity) {
		this.transactionDetailsActivity = transactionDetailsActivity;
	}	
	@Override
	public void retry() {
		transactionDetailsActivity.showState(104);
		transactionDetailsActivity.loadDetails();
	}
}
