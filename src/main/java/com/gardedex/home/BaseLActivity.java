/*
 * Lifecycle base for every screen. It registers the activity with MyApplication from onCreate to
 * onDestroy and keeps active true only while resumed. It re-reads the stored "M_ID" into memberId
 * on create and resume. When networkCenter has been set, its requests are cancelled on pause and
 * on destroy. onDestroy uses app, so it relies on onCreate having run.
 */
package com.gardedex.home;

import android.content.Context;
import android.os.Bundle;

import com.gardedex.callback.ActivityTracker;
import com.gardedex.util.MyApplication;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ToastUtil;

public abstract class BaseLActivity extends BaseJobTitleActivity implements ActivityTracker {
	
	public ToastUtil preferences;
	protected static boolean firstRun = false;
	public String memberId;
	public NetWorkCenter networkCenter;
	private Context context;
	protected boolean active = false;
	protected MyApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		preferences = new ToastUtil(context);
		memberId = preferences.getString("M_ID");
		active = true;
		app = (MyApplication) getApplication();
		app.addActivity(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		active = false;
		if (networkCenter != null) {
			networkCenter.cancelRequests();
		}
		app.removeActivity(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		active = true;
		// Re-read on every resume, so a login made in another screen shows up here on return.
		memberId = preferences.getString("M_ID");
	}

	@Override
	protected void onPause() {
		super.onPause();
		active = false;
		if (networkCenter != null) {
			networkCenter.cancelRequests();
		}
	}
	
}
