/*
 * Retry action for the transaction details screen: calls showState(104), then loadDetails again,
 * like TransactionDetailsReloadListener.
 */
package com.gardedex.home.life;

import com.gardedex.loading.RetryAction;

class TransactionDetailsRetryListener implements RetryAction {
	private final TransactionDetailsActivity transactionDetailsActivity;	
	TransactionDetailsRetryListener(TransactionDetailsActivity transactionDetailsActivity) {
		this.transactionDetailsActivity = transactionDetailsActivity;
	}	
	@Override
	public void retry() {
		transactionDetailsActivity.showState(104);
		transactionDetailsActivity.loadDetails();
	}
}
