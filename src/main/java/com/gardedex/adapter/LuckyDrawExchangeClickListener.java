/*
 * Handles a click on a lucky draw row's exchange control by opening the adapter's confirmation
 * dialog for the position it was created with.
 */
package com.gardedex.adapter;

import android.view.View;

class LuckyDrawExchangeClickListener implements View.OnClickListener {
	final LuckyDrawAdapter adapter;
	private final int position;

	LuckyDrawExchangeClickListener(LuckyDrawAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.showExchangeDialog(position);
	}
}
