package com.gardedex.util;

/**
 * Server addresses. The root comes from the system property "gardedex.server" and is read once,
 * when this class is loaded.
 */
public class AppConfig {
	public static String SERVER = System.getProperty("gardedex.server", "http://127.0.0.1:8088");

	// ASHX controllers are posted to API_URL + controller name.
	public static String API_URL = SERVER + "/app/api/";

	// Uploaded files and fixed pictures; every image path is appended to one of these.
	public static String IMAGE_BASE_URL = SERVER + "/UploadFile/";
	public static String imageBaseUrl = IMAGE_BASE_URL;
	public static String BASE_IMAGE_URL = IMAGE_BASE_URL;
	public static String BASE_URL = IMAGE_BASE_URL;
	public static String baseUrl = IMAGE_BASE_URL;
	public static String IMAGE_URL = IMAGE_BASE_URL;
	public static String imageUrl = IMAGE_BASE_URL;
	public static String awardImageBaseUrl = SERVER + "/UploadFile/award/";

	// SOAP service used by ServiceCall.
	public static String serviceUrl = SERVER + "/Service1.svc";
}
