// Stands in for the HTTP utility library's HttpUtils (com.b.a.a_2). Its only use is the insurer's
// payment gateway, so this is a payment stand-in: it sends nothing and reports failure (unpaid)
// to the callback on the main thread.
package com.b.a;

import android.os.Handler;
import android.os.Looper;

import com.b.a.b.b;
import com.b.a.c.a.d;
import com.b.a.c.f;

public class a_2 {
	private long expiryMs;
	private int timeoutMs;
	private String charset = "UTF-8";

	public a_2() {
	}

	/** Cache expiry in ms. */
	public a_2 a(long expiryMs) {
		this.expiryMs = expiryMs;
		return this;
	}

	/** Connect and read timeout in ms. */
	public a_2 a(int timeoutMs) {
		this.timeoutMs = timeoutMs;
		return this;
	}

	/** Charset of the reply. */
	public a_2 a(String charset) {
		this.charset = charset;
		return this;
	}

	/** Sends the request: the payment gateway cannot be had, so the callback is told it failed. */
	public void a(com.b.a.c.b.d method, final String url, f params, final d callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String message = "payment unavailable: " + url;
				callback.a(new b(message, null), message);
			}
		});
	}
}
