// Stands in for the QR library's WriterException (com.a.a.t): encoding failed. Wraps the served
// com.google.zxing.WriterException.
package com.a.a;

public class t extends Exception {

	public t(Throwable cause) {
		super(cause);
	}
}
