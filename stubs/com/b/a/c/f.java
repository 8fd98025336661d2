// Stands in for the HTTP utility library's RequestParams (com.b.a.c.f): form parameters, in order.
package com.b.a.c;

import java.util.ArrayList;
import java.util.List;

public class f {
	final List<String[]> params = new ArrayList<String[]>();

	public f() {
	}

	/** Adds a form parameter. */
	public void a(String name, String value) {
		params.add(new String[] { name, value });
	}
}
