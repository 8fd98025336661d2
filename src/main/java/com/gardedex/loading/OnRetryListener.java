/*
 * Gives RetryAction a second type name and adds no members of its own.
 */
package com.gardedex.loading;

public interface OnRetryListener extends RetryAction {
}
