package com.gardedex.util;

import android.content.Context;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Base64;
import java.util.Enumeration;

/**
 * Signs text with the private key of a PKCS#12 file in assets.
 */
public class SignUtil {

	/**
	 * Returns the Base64 SHA1withRSA signature of the GBK bytes of plainText (the payment form is
	 * sent in GBK), or "" when the key file cannot be used.
	 */
	public static String sign(Context context, String plainText, String keyFileName, String password) {
		try {
			KeyStore keyStore = KeyStore.getInstance("PKCS12");
			InputStream in = context.getAssets().open(keyFileName);
			try {
				keyStore.load(in, password.toCharArray());
			} finally {
				in.close();
			}
			Enumeration<String> aliases = keyStore.aliases();
			while (aliases.hasMoreElements()) {
				String alias = aliases.nextElement();
				if (keyStore.isKeyEntry(alias)) {
					PrivateKey key = (PrivateKey) keyStore.getKey(alias, password.toCharArray());
					Signature signature = Signature.getInstance("SHA1withRSA");
					signature.initSign(key);
					signature.update(plainText.getBytes("GBK"));
					return Base64.getEncoder().encodeToString(signature.sign());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
