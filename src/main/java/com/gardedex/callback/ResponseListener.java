/*
 * Declares an empty interface whose members all come from this package's RequestListener.
 */
package com.gardedex.callback;

public interface ResponseListener extends RequestListener {
}
