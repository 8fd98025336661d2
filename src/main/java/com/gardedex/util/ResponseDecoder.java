package com.gardedex.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

/**
 * Encoding shared with the server: request data and replies are Base64 of UTF-8 text, tickets are
 * MD5 hex, passwords SHA-256 hex.
 */
public class ResponseDecoder {

	// Nonce sent as "random=" with password calls; set by every password hash.
	public static String random = "";
	public static String randomSeed = "";

	private static final SecureRandom RANDOM = new SecureRandom();

	public static String encode(String s) {
		if (s == null) {
			return "";
		}
		return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}

	public static String encodeParams(String s) {
		return encode(s);
	}

	public static String encodeRequest(String s) {
		return encode(s);
	}

	public static String encrypt(String s) {
		return encode(s);
	}

	public static String buildParams(String s) {
		return encode(s);
	}

	/**
	 * Returns "ABNORMAL" when s is empty or not Base64.
	 */
	public static String decode(String s) {
		if (s == null || s.length() == 0) {
			return "ABNORMAL";
		}
		try {
			return new String(Base64.getDecoder().decode(s.trim()), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return "ABNORMAL";
		}
	}

	public static String decodeResponse(String s) {
		return decode(s);
	}

	public static String decrypt(String s) {
		return decode(s);
	}

	public static String h(String s) {
		return decode(s);
	}

	public static String makeSign(String s) {
		return hex(digest("MD5", s), false);
	}

	public static String digest(String s) {
		return makeSign(s);
	}

	public static String sign(String s) {
		return makeSign(s);
	}

	public static String hashKey(String s) {
		return makeSign(s);
	}

	public static String createTicket(String s) {
		return makeSign(s);
	}

	public static String hash(String s) {
		random = String.valueOf(RANDOM.nextInt(Integer.MAX_VALUE));
		randomSeed = random;
		return hex(digest("SHA-256", s), true);
	}

	public static String encodePassword(String s) {
		return hash(s);
	}

	public static String hashPassword(String s) {
		return hash(s);
	}

	public static String bitmapToBase64(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}

	public static String bitmapToString(Bitmap bitmap) {
		return bitmapToBase64(bitmap);
	}

	public static String encodeBitmap(Bitmap bitmap) {
		return bitmapToBase64(bitmap);
	}

	private static byte[] digest(String algorithm, String s) {
		try {
			return MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException e) {
			// MD5 and SHA-256 are present on every platform.
			throw new IllegalStateException(e);
		}
	}

	private static String hex(byte[] bytes, boolean upperCase) {
		StringBuilder b = new StringBuilder();
		for (byte x : bytes) {
			b.append(String.format(upperCase ? "%02X" : "%02x", x & 0xff));
		}
		return b.toString();
	}
}
