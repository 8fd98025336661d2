// Stands in for the SOAP client library's SoapSerializationEnvelope (org.d.a.j): writes the request
// object b as a SOAP 1.1 envelope and reads the reply's body element into a (an h).
package org.d.a;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class j {
	private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** The reply's body element (bodyIn). */
	public Object a;
	/** The request's body element (bodyOut). */
	public Object b;
	/** .NET style: the request's parameters are in the operation's namespace (dotNet). */
	public boolean p;

	/** The code asks for version 100, the SOAP 1.1 envelope, which is the one written here. */
	public j(int version) {
	}

	/** setOutputSoapObject */
	public void a(Object request) {
		b = request;
	}

	/** The first property of the reply's body element (getResponse), or null. */
	public Object a() {
		if (a instanceof h && !((h) a).values.isEmpty()) {
			return ((h) a).values.get(0);
		}
		return null;
	}

	/** The request envelope as UTF-8 bytes. */
	public byte[] write() {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<s:Envelope xmlns:s=\"").append(SOAP_ENV).append("\"><s:Body>");
		h request = (h) b;
		if (p) {
			xml.append('<').append(request.name).append(" xmlns=\"").append(escape(request.namespace)).append("\">");
			writeProperties(xml, request);
			xml.append("</").append(request.name).append('>');
		} else {
			xml.append("<n0:").append(request.name).append(" xmlns:n0=\"").append(escape(request.namespace)).append("\">");
			writeProperties(xml, request);
			xml.append("</n0:").append(request.name).append('>');
		}
		xml.append("</s:Body></s:Envelope>");
		return xml.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static void writeProperties(StringBuilder xml, h object) {
		for (int i = 0; i < object.names.size(); i++) {
			String name = object.names.get(i);
			Object value = object.values.get(i);
			xml.append('<').append(name).append('>');
			if (value instanceof h) {
				writeProperties(xml, (h) value);
			} else if (value != null) {
				xml.append(escape(value.toString()));
			}
			xml.append("</").append(name).append('>');
		}
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * Reads a reply envelope into a. A SOAP fault throws IOException with the fault's text; a reply
	 * that is not a SOAP envelope throws XmlPullParserException.
	 */
	public void parse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(in, null);
		if (!nextElementIs(parser, "Envelope") || !nextElementIs(parser, "Body")) {
			throw new XmlPullParserException("reply is not a SOAP envelope");
		}
		if (parser.nextTag() != XmlPullParser.START_TAG) {
			throw new XmlPullParserException("SOAP body is empty");
		}
		h body = new h(parser.getNamespace(), parser.getName());
		readElement(parser, body);
		if ("Fault".equals(body.name)) {
			Object text = body.d("faultstring");
			throw new IOException("SOAP fault: " + (text != null ? text : body.d("faultcode")));
		}
		a = body;
	}

	private static boolean nextElementIs(XmlPullParser parser, String name) throws IOException, XmlPullParserException {
		int event;
		do {
			event = parser.next();
		} while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT);
		return event == XmlPullParser.START_TAG && name.equals(parser.getName());
	}

	/**
	 * Reads the element the parser stands on up to its end tag. Its child elements go into into
	 * (when given) as properties. Returns the element's value: an h when it has child elements, else
	 * its text.
	 */
	private static Object readElement(XmlPullParser parser, h into) throws IOException, XmlPullParserException {
		String namespace = parser.getNamespace();
		String name = parser.getName();
		h object = into;
		StringBuilder text = new StringBuilder();
		while (true) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG) {
				if (object == null) {
					object = new h(namespace, name);
				}
				String child = parser.getName();
				object.b(child, readElement(parser, null));
			} else if (event == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (event == XmlPullParser.END_TAG) {
				return object != null ? object : text.toString();
			} else if (event == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of reply");
			}
		}
	}
}
