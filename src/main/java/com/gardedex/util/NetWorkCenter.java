package com.gardedex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks done before every request.
 */
public class NetWorkCenter {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isConnected(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean a(Context context) {
		return isNetworkAvailable(context);
	}

	/**
	 * Cancels the ApiRequest calls still waiting for a reply.
	 */
	public void cancelRequests() {
		ApiRequest.cancelAll();
	}
}
