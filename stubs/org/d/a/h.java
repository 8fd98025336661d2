// Stands in for the SOAP client library's SoapObject (org.d.a.h): an element named in a namespace,
// holding named properties in order. A property is a String (a leaf element's text) or another h.
package org.d.a;

import java.util.ArrayList;
import java.util.List;

public class h {
	final String namespace;
	final String name;
	final List<String> names = new ArrayList<String>();
	final List<Object> values = new ArrayList<Object>();

	public h(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	/** Adds a property (addProperty). */
	public h b(String name, Object value) {
		names.add(name);
		values.add(value);
		return this;
	}

	/** The property at index (getProperty). */
	public Object a_(int index) {
		return values.get(index);
	}

	/** The first property of that name (getProperty), or null when there is none. */
	public Object d(String name) {
		int index = names.indexOf(name);
		return index < 0 ? null : values.get(index);
	}
}
