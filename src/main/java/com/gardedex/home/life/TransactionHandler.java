/*
 * Handler for the transaction list that acts only on message 100, which TransactionRefreshListener
 * posts to the activity's handler once page passes maxPage: it calls q() on the list view, shows
 * endhint and passes PULL_FROM_START.
 */
package com.gardedex.home.life;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gardedex.home.R;

class TransactionHandler extends Handler {
	private final TransactionActivity transactionActivity;

	TransactionHandler(TransactionActivity transactionActivity) {
		super();
		this.transactionActivity = transactionActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 100) {
			transactionActivity.listView.q();
			Toast.makeText(transactionActivity.getApplicationContext(), transactionActivity.getResources().getString(R.string.endhint), Toast.LENGTH_SHORT).show();
			transactionActivity.listView.a(com.handmark.pulltorefresh.library.g.PULL_FROM_START);
		}
	}
}
