// Stands in for the HTTP utility library's RequestCallBack (com.b.a.c.a.d): told the request's
// success or failure on the main thread.
package com.b.a.c.a;

import com.b.a.b.b;
import com.b.a.c.h;

public abstract class d {

	/** The request failed. */
	public abstract void a(b error, String message);

	/** The request succeeded. */
	public abstract void a(h result);
}
