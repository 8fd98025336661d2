/*
 * Overlay that shows one of four states inside an inner container: loading, load failure, network
 * failure or no order. Each show method hands a state object to the presenter. The presenter makes
 * the overlay visible and lets the state swap its cached layout into the container. Failure states
 * run retryAction when their retry control is tapped.
 */
package com.gardedex.loading;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gardedex.home.R;

public class ErrorHintView extends RelativeLayout {
	
	/**
	 * Inflated by the matching state class on first use and reused afterwards; each is null until
	 * then.
	 */
	View failureView;
	View loadingView;
	View wifiFailureView;
	View noOrderView;
	private AnimationDrawable animation;
	private ErrorHintPresenter presenter = new ErrorHintPresenter(this);
	RelativeLayout container;
	/**
	 * Shared MATCH_PARENT params used for every state view added to the container.
	 */
	RelativeLayout.LayoutParams layoutParams;
	/**
	 * Read at click time by the retry listeners, so the action from the latest failure call runs;
	 * showLoading and showNoOrder leave it unchanged.
	 */
	RetryAction retryAction;
	public ErrorHintView(Context context) {
		super(context);
		initView();
	}

	public ErrorHintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		View.inflate(getContext(), R.layout.custom_error_hint_view, this);
		container = (RelativeLayout) findViewById(R.id.container);
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
	}
	
	public void show(){
		setVisibility(VISIBLE);
	}
	
	public void startAnimation(ImageView imageView){
		// The image's background must be an AnimationDrawable, otherwise the cast throws
		// ClassCastException. The drawable is kept so that stopAndHide can stop it.
		animation = (AnimationDrawable) imageView.getBackground();
		animation.start();
	}
	
	public void showLoadFailure(RetryAction action){
		retryAction = action;
		presenter.showAndRun(new LoadFailureState(ErrorHintView.this));
	}

	public void hide() {
		setVisibility(GONE);
	}
	
	public void showWifiFailure(RetryAction action){
		retryAction = action;
		presenter.showAndRun(new WifiFailureState(this));
	}
	public void showNoOrder(){
		presenter.showAndRun(new NoOrderState(this));
	}
	
	public void showLoading(){
		presenter.showAndRun(new LoadingState(ErrorHintView.this));
	}
	
	public void stopAndHide(){
		// animation stays null until loading has been shown once, so this check lets stopAndHide
		// run before any loading state.
		if(animation!=null&&animation.isRunning()){
			animation.stop();
		}
		hide();
	}

	// Other names callers use for the methods above.
	public void hideLoading() { stopAndHide(); }
	public void stopLoading() { stopAndHide(); }
	public void reset() { stopAndHide(); }
	public void hideProgress() { stopAndHide(); }
	public void hideAll() { stopAndHide(); }
	public void resetState() { stopAndHide(); }
	public void showProgress() { showLoading(); }
	public void startLoading() { showLoading(); }
	public void showEmpty() { showNoOrder(); }
	public void showNoData() { showNoOrder(); }
	public void showNoNetwork(RetryAction action) { showWifiFailure(action); }
	public void showNetworkError(RetryAction action) { showWifiFailure(action); }
	public void showNetError(RetryAction action) { showWifiFailure(action); }
	public void showNetworkUnavailable(RetryAction action) { showWifiFailure(action); }
	public void showLoadFailed(RetryAction action) { showLoadFailure(action); }
	public void showError(RetryAction action) { showLoadFailure(action); }
	public void showServerError(RetryAction action) { showLoadFailure(action); }
	public void showLoadError(RetryAction action) { showLoadFailure(action); }
	public void showRequestError(RetryAction action) { showLoadFailure(action); }

	public interface OnErrorReloadListener extends RetryAction {
		void onErrorReload();
		default void retry() { onErrorReload(); }
	}

	public interface OnErrorUserLoadingListener extends RetryAction {
		void onErrorUserLoading();
		default void retry() { onErrorUserLoading(); }
	}
}
