// Stands in for the HTTP utility library's HttpException (com.b.a.b.b): the app-wide error type
// handed to every onError(com.b.a.b.b, String).
package com.b.a.b;

public class b extends Exception {

	public b(String message, Throwable cause) {
		super(message, cause);
	}
}
