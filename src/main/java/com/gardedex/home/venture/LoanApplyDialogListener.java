/*
 * Handles a choice in LoanDetailsApply's kind dialog by recording the chosen entry and then
 * closing the dialog.
 */
package com.gardedex.home.venture;

import android.content.DialogInterface;

/**
 * 申请页面点击分类
 *
 */
class LoanApplyDialogListener implements android.content.DialogInterface.OnClickListener {

	final LoanDetailsApply loanDetailsApply;

	LoanApplyDialogListener(LoanDetailsApply loandetailsapply) {
		super();
		loanDetailsApply = loandetailsapply;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		// i indexes kinds and must be within its bounds. The same value fills itemId and kindText,
		// and kindIndex keeps i.
		loanDetailsApply.itemId = loanDetailsApply.kinds[i];
		loanDetailsApply.kindText.setText(loanDetailsApply.itemId);
		loanDetailsApply.kindIndex = i;
		dialoginterface.cancel();
	}
}
