package com.gardedex.callback;

/**
 * One state of the ErrorHintView overlay; show swaps its view into the container.
 */
public interface Callback {
	public void show();
}
