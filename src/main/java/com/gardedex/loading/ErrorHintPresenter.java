/*
 * Makes the hint view visible and then runs the given state callback, which swaps that state's
 * content into the view.
 */
package com.gardedex.loading;

import com.gardedex.callback.Callback;

class ErrorHintPresenter {

	final ErrorHintView view;

	public ErrorHintPresenter(ErrorHintView view) {
		this.view = view;
	}

	public void showAndRun(Callback callback) {
		view.show();
		callback.show();
	}
}
