/*
 * Retry click handler for the network failure layout; it runs whatever retryAction the hint view
 * holds at click time.
 */
package com.gardedex.loading;

import android.view.View;

class WifiRetryListener implements View.OnClickListener{

	final WifiFailureState state;
	
	WifiRetryListener(WifiFailureState state){
		this.state = state;
	}
	
	@Override
	public void onClick(View v) {
		state.view.retryAction.retry();
	}
	
}
