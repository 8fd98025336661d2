/*
 * Static helpers that check a mobile number, cut server timestamps to a date or to the minute, and
 * read the app version, giving 0 or "" when the package lookup fails.
 */
package com.gardedex.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.regex.Pattern;

public class AppUtils {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * Eleven digits starting with 1 and a network digit 3-9.
	 */
	public static boolean isMobileNumber(String number) {
		// A null number gives false rather than throwing.
		return number != null && MOBILE.matcher(number).matches();
	}

	/**
	 * Server time "yyyy-MM-ddTHH:mm:ss" to "yyyy-MM-dd".
	 */
	public static String formatDate(String time) {
		if (time == null) {
			return "";
		}
		time = time.replace('T', ' ');
		// A 19-character stamp keeps its first 10; text of 10 or fewer comes back whole, with any
		// T already replaced.
		return time.length() > 10 ? time.substring(0, 10) : time;
	}

	/**
	 * Server time "yyyy-MM-ddTHH:mm:ss" to "yyyy-MM-dd HH:mm".
	 */
	public static String formatTime(String time) {
		if (time == null) {
			return "";
		}
		time = time.replace('T', ' ');
		// Cutting at 16 keeps date, space, hours and minutes and drops the seconds.
		return time.length() > 16 ? time.substring(0, 16) : time;
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
}
