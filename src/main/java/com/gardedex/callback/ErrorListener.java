/*
 * Declares an empty interface whose members all come from RequestCallback.
 */
package com.gardedex.callback;

public interface ErrorListener extends RequestCallback {
}
