package com.gardedex.listener;

/**
 * Receives the raw reply body of an ApiRequest; tag is the method that was called.
 */
public interface ResponseListener {
	public void onSuccess(String response, String tag);
}
