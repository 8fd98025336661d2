package com.gardedex.util;

import java.util.Base64;

/**
 * Standard Base64, used for SOAP parameter values.
 */
public class Base64Encoder {
	public static String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}
