/*
 * Declares one callback, onCheckResult, which receives a single boolean flag.
 */
package com.gardedex.helper;

public interface ViewHelper {
	public void onCheckResult(boolean needUpdate);
}
