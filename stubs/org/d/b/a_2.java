// Stands in for the SOAP client library's HttpTransportSE (org.d.b.a_2): POSTs an envelope to the
// service URL over HttpURLConnection (SOAP 1.1) and reads the reply into the envelope.
package org.d.b;

import android.util.Log;

import org.d.a.j;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class a_2 {
	private static final String TAG = "SoapTransport";

	/** Debug: log the request and the reply. */
	public boolean d;

	private final String url;
	private final int timeout;

	/** timeout: connect and read timeout in ms. */
	public a_2(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	/** Sends envelope's request with that SOAPAction and fills in its reply (call). */
	public void a(String soapAction, j envelope) throws IOException, XmlPullParserException {
		byte[] request = envelope.write();
		if (d) {
			Log.d(TAG, "POST " + url + " " + new String(request, StandardCharsets.UTF_8));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			connection.setFixedLengthStreamingMode(request.length);
			OutputStream out = connection.getOutputStream();
			out.write(request);
			out.close();

			int status = connection.getResponseCode();
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			byte[] reply = in == null ? new byte[0] : readAll(in);
			if (d) {
				Log.d(TAG, "HTTP " + status + " " + new String(reply, StandardCharsets.UTF_8));
			}
			if (status >= 400) {
				// A fault arrives with an error status; parse throws it as IOException with its text.
				try {
					envelope.parse(new ByteArrayInputStream(reply));
				} catch (XmlPullParserException notSoap) {
					// not a SOAP reply: report the HTTP status below
				}
				throw new IOException("HTTP " + status + " " + connection.getResponseMessage());
			}
			envelope.parse(new ByteArrayInputStream(reply));
		} finally {
			connection.disconnect();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			int n;
			while ((n = in.read(chunk)) != -1) {
				buffer.write(chunk, 0, n);
			}
			return buffer.toByteArray();
		} finally {
			in.close();
		}
	}
}
