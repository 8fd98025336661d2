/*
 * Pre-draw hook that, on the first draw only, asks updateTextVisibility about the short and long
 * detail texts and shows the more button when it returns true; loaded keeps later draws from
 * repeating this.
 */
package com.gardedex.home.life;

import android.view.View;
import android.view.ViewTreeObserver;

class TransactionDetailsPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	private final TransactionDetailsActivity transactionDetailsActivity;	
	TransactionDetailsPreDrawListener(TransactionDetailsActivity transactionDetailsActivity) {
		this.transactionDetailsActivity = transactionDetailsActivity;
	}
	@Override
	public boolean onPreDraw() {
		if (!transactionDetailsActivity.loaded) {
			if (transactionDetailsActivity.updateTextVisibility(transactionDetailsActivity.shortDetailText, transactionDetailsActivity.longDetailText)) {
				transactionDetailsActivity.moreButton.setVisibility(View.VISIBLE);
			}
			transactionDetailsActivity.loaded = true;
		}
		// Returning true lets every draw go ahead.
		return true;
	}
}
