package com.gardedex.callback;

/**
 * Told by ApiRequest when a request it receives the reply of starts and ends.
 */
public interface ActivityTracker {
	public void onRequestStart();

	public void onRequestEnd();
}
