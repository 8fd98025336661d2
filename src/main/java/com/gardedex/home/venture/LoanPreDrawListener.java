/*
 * Runs a one-time check before Loan draws: if toggleByHeight returns true for the short and long
 * text views, moreButton becomes visible.
 */
package com.gardedex.home.venture;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 界面绘画前事件监听
 *
 */
class LoanPreDrawListener implements android.view.ViewTreeObserver.OnPreDrawListener {
	final Loan loan;

	LoanPreDrawListener(Loan loan) {
		super();
		this.loan = loan;
	}

	@Override
	public boolean onPreDraw() {
		if (!loan.expanded) {
			if (loan.toggleByHeight(loan.shortTextView, loan.longTextView)) {
				loan.moreButton.setVisibility(View.VISIBLE);
			}
			// expanded is set after the first pass, so later pre-draws skip the check; returning
			// true lets every draw proceed.
			loan.expanded = true;
		}
		return true;
	}
}
