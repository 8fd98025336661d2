package com.gardedex.util;

import java.util.Base64;

/**
 * Base64, used for SOAP results; line breaks in the text are skipped.
 */
public class Base64Decoder {
	public static byte[] decode(String data) {
		return Base64.getMimeDecoder().decode(data);
	}
}
