/*
 * Handles an award row's exchange button by showing a short toast, built with the adapter's
 * context, saying the exchange limit has been reached.
 */
package com.gardedex.adapter;

import android.view.View;
import android.widget.Toast;

class AwardExchangeClickListener implements View.OnClickListener{
	final AwardAdapter adapter;

	AwardExchangeClickListener(AwardAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(adapter.context, "兑换已达上限", Toast.LENGTH_SHORT).show();
	}
}
