// Stands in for the HTTP utility library's ResponseInfo (com.b.a.c.h): a reply, body in a.
package com.b.a.c;

public class h {
	/** The reply body. */
	public Object a;
}
