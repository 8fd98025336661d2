/*
 * Load failure content for the hint view: it inflates the failure layout on first use, wires the
 * retry control only then, and replaces the container's children with that layout.
 */
package com.gardedex.loading;

import android.view.View;

import com.gardedex.callback.Callback;
import com.gardedex.home.R;

class LoadFailureState implements Callback {
	
	final ErrorHintView view;
	
	LoadFailureState(ErrorHintView view){
		this.view = view;
	}

	@Override
	public void show() {
		if(view.failureView == null){
			view.failureView = View.inflate(view.getContext(), R.layout.layout_load_failure, null);
			view.failureView.findViewById(R.id.load_retry).setOnClickListener(new LoadFailureRetryListener(this));
		}
		view.container.removeAllViews();
		view.container.addView(view.failureView,view.layoutParams);
		
	}

}
