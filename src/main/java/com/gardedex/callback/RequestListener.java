/*
 * Declares an empty interface inheriting everything from com.gardedex.listener.ResponseListener.
 */
package com.gardedex.callback;

public interface RequestListener extends com.gardedex.listener.ResponseListener {
}
