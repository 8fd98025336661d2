/*
 * Empty-order content for the hint view: it inflates the no-order layout once, caches it on the
 * view and makes it the container's only child. No retry listener is attached.
 */
package com.gardedex.loading;

import android.view.View;

import com.gardedex.callback.Callback;
import com.gardedex.home.R;

class NoOrderState implements Callback {
	
	final ErrorHintView view;
	
	NoOrderState(ErrorHintView view){
		this.view = view;
	}

	@Override
	public void show() {
		if(view.noOrderView==null){
			view.noOrderView = View.inflate(view.getContext(), R.layout.layout_load_noorder, null);
		}
		view.container.removeAllViews();
		view.container.addView(view.noOrderView,view.layoutParams);
	}

}
