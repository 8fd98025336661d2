/*
 * Retry click handler for the load failure layout; it runs the hint view's retryAction as it
 * stands at click time.
 */
package com.gardedex.loading;

import android.view.View;

class LoadFailureRetryListener implements View.OnClickListener{

	final LoadFailureState state;
	
	LoadFailureRetryListener(LoadFailureState state){
		this.state = state;
	}
	
	@Override
	public void onClick(View v) {
		state.view.retryAction.retry();
	}
	
}
