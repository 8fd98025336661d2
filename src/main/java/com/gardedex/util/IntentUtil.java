/*
 * Every public method ends in startActivity(activity, cls, extras). The other methods differ only
 * in name, and those without extras pass null.
 */
package com.gardedex.util;

import android.app.Activity;
import android.content.Intent;

import com.gardedex.home.R;

/**
 * Starts an activity with the forward slide; extras are rows of {key, value}.
 */
public class IntentUtil {

	public static void startActivity(Activity activity, Class<?> cls) {
		startActivity(activity, cls, null);
	}

	public static void startActivity(Activity activity, Class<?> cls, String[][] extras) {
		Intent intent = new Intent(activity, cls);
		if (extras != null) {
			for (String[] extra : extras) {
				// Each row needs at least two entries, with the key first; a later row with the
				// same key replaces the earlier value.
				intent.putExtra(extra[0], extra[1]);
			}
		}
		activity.startActivity(intent);
		// Called right after startActivity so that these animations apply to this transition
		// instead of the default one.
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	public static void start(Activity activity, Class<?> cls) {
		startActivity(activity, cls, null);
	}

	public static void start(Activity activity, Class<?> cls, String[][] extras) {
		startActivity(activity, cls, extras);
	}

	public static void open(Activity activity, Class<?> cls) {
		startActivity(activity, cls, null);
	}

	public static void launch(Activity activity, Class<?> cls) {
		startActivity(activity, cls, null);
	}

	public static void startWithExtras(Activity activity, Class<?> cls, String[][] extras) {
		startActivity(activity, cls, extras);
	}

	public static void openWithExtras(Activity activity, Class<?> cls, String[][] extras) {
		startActivity(activity, cls, extras);
	}

	public static void launchWithExtras(Activity activity, Class<?> cls, String[][] extras) {
		startActivity(activity, cls, extras);
	}
}
