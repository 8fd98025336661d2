// Stands in for the SOAP client library's bundled XmlPullParserException (org.f.a.b): thrown when a
// SOAP reply cannot be read as XML. Built on the platform's org.xmlpull.v1.XmlPullParserException.
package org.f.a;

import org.xmlpull.v1.XmlPullParserException;

public class b extends XmlPullParserException {

	public b(String message, Throwable cause) {
		super(message, null, cause);
	}
}
