/*
 * Loading content for the hint view: it inflates the loading layout once and caches it, makes it
 * the container's only child, then starts the image's animation, which the view records for
 * stopAndHide.
 */
package com.gardedex.loading;

import android.view.View;
import android.widget.ImageView;

import com.gardedex.callback.Callback;
import com.gardedex.home.R;

class LoadingState implements Callback {
	
	final ErrorHintView view;
	
	LoadingState(ErrorHintView view){
		this.view = view;
	}

	@Override
	public void show() {
		if(view.loadingView == null){
			view.loadingView = View.inflate(view.getContext(), R.layout.layout_load_loading, null);
		}
		ImageView loadingImg = (ImageView) view.loadingView.findViewById(R.id.loading_iv);
		view.container.removeAllViews();
		view.container.addView(view.loadingView,view.layoutParams);
		view.startAnimation(loadingImg);
	}

}
