package com.gardedex.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the live activities and looks up the user's district, which it broadcasts as
 * "location_bcr" with the extra "district".
 */
public class MyApplication extends Application {

	private static MyApplication instance;
	private List<Activity> activities = new LinkedList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Looks the district up in the background and sends it once the caller's current work is done, so a receiver it registers
	 * right after this call still gets the broadcast. Without a location fix nothing is sent.
	 */
	public static void restartLocation() {
		final MyApplication app = instance;
		if (app == null) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				app.broadcastDistrict();
			}
		}).start();
	}

	private void broadcastDistrict() {
		Location location = lastKnownLocation();
		if (location == null || !Geocoder.isPresent()) {
			return;
		}
		try {
			List<Address> addresses = new Geocoder(this, Locale.CHINA)
					.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (addresses == null || addresses.isEmpty() || addresses.get(0).getSubLocality() == null) {
				return;
			}
			final Intent intent = new Intent("location_bcr");
			intent.setPackage(getPackageName());
			intent.putExtra("district", addresses.get(0).getSubLocality());
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					sendBroadcast(intent);
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// The newest fix of the enabled providers, or null.
	private Location lastKnownLocation() {
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return null;
		}
		Location best = null;
		for (String provider : manager.getProviders(true)) {
			try {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null && (best == null || location.getTime() > best.getTime())) {
					best = location;
				}
			} catch (SecurityException e) {
				// Location permission not granted: no fix from this provider.
			}
		}
		return best;
	}
}
