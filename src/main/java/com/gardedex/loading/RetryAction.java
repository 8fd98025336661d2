/*
 * Callback run by the failure layouts' retry controls when they are tapped.
 */
package com.gardedex.loading;

public interface RetryAction {
	public void retry();
}
