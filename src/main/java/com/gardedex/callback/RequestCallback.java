/*
 * Declares an empty interface inheriting everything from com.gardedex.listener.ErrorListener.
 */
package com.gardedex.callback;

public interface RequestCallback extends com.gardedex.listener.ErrorListener {
}
