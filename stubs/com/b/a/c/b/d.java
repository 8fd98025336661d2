// Stands in for the HTTP utility library's HttpMethod (com.b.a.c.b.d).
package com.b.a.c.b;

public enum d {
	POST
}
