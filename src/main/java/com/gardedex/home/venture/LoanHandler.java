package com.gardedex.home.venture;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gardedex.home.R;

/**
 * 列表底部提示的Handler
 *
 */
class LoanHandler extends Handler {

	final Loan loan;

	LoanHandler(Loan loan) {
		super();
		this.loan = loan;
	}

	@Override
	public void handleMessage(Message message) {
		// Only message 100 is handled; it comes from LoanRefreshListener once paging passes
		// maxPage.
		if (message.what == 100) {
			loan.listView.q();
			Toast.makeText(loan.getApplicationContext(), loan.getResources().getString(R.string.endhint), Toast.LENGTH_SHORT).show();
		}
	}
}
