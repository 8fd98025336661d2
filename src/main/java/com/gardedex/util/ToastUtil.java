package com.gardedex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.Iterator;
import java.util.Map;

/**
 * Shows short toasts (static) and wraps one SharedPreferences file (instance), "Info" unless
 * another name is given.
 */
public class ToastUtil {

	private SharedPreferences preferences;

	public ToastUtil(Context context) {
		this(context, "Info", Context.MODE_PRIVATE);
	}

	public ToastUtil(Context context, String name, int mode) {
		preferences = context.getSharedPreferences(name, mode);
	}

	public static void show(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, String message) {
		show(context, message);
	}

	/**
	 * Returns "" when the key is missing.
	 */
	public String getString(String key) {
		return preferences.getString(key, "");
	}

	public String getValue(String key) {
		return getString(key);
	}

	public String get(String key) {
		return getString(key);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	/**
	 * Writes every entry as a string and commits.
	 */
	public void save(Map values) {
		SharedPreferences.Editor editor = preferences.edit();
		Iterator it = values.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			editor.putString(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
		}
		editor.commit();
	}

	public void saveValues(Map values) {
		save(values);
	}

	public void putAll(Map values) {
		save(values);
	}

	public void putValues(Map values) {
		save(values);
	}

	public void clear() {
		preferences.edit().clear().commit();
	}
}
