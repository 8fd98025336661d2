/*
 * Network failure content for the hint view: it inflates the wifi failure layout on first use,
 * attaches its retry listener only then, and replaces the container's children with that layout.
 */
package com.gardedex.loading;

import android.view.View;

import com.gardedex.callback.Callback;
import com.gardedex.home.R;

class WifiFailureState implements Callback {
	
	final ErrorHintView view;
	
	WifiFailureState(ErrorHintView view){
		this.view = view;
	}

	@Override
	public void show() {
		if(view.wifiFailureView == null){
			view.wifiFailureView = View.inflate(view.getContext(), R.layout.layout_load_wifi_failure, null);
			view.wifiFailureView.findViewById(R.id.wifi_retry).setOnClickListener(new WifiRetryListener(this));
		}
		view.container.removeAllViews();
		view.container.addView(view.wifiFailureView,view.layoutParams);
		
	}

}
