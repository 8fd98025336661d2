package com.gardedex.home.venture;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gardedex.home.R;
import com.handmark.pulltorefresh.library.g;

/**
 * 列表底部提示的Handler
 *
 */
class LoanRecordHandler extends Handler {
	final LoanRecord loanRecord;

	LoanRecordHandler(LoanRecord loanrecord) {
		super();
		loanRecord = loanrecord;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 100) {
			loanRecord.listView.q();
			Toast.makeText(loanRecord.getApplicationContext(), loanRecord.getResources().getString(R.string.endhint), Toast.LENGTH_SHORT).show();
			// After the end hint, PULL_FROM_START goes to listView.a. A pull-down in
			// LoanRecordRefreshListener passes g.BOTH again.
			loanRecord.listView.a(g.PULL_FROM_START);
		}
	}
}
