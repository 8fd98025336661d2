package com.gardedex.listener;

/**
 * Receives the transport error of an ApiRequest; tag is the method that was called.
 */
public interface ErrorListener {
	public void onError(com.b.a.b.b error, String tag);
}
