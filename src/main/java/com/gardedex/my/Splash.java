/*
 * Launch screen: restarts location, listens for the location broadcast, shows the installed
 * version name, and after two seconds runs SplashNavigateTask. onDestroy undoes both the pending
 * task and the receiver registration.
 */
package com.gardedex.my;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.gardedex.home.R;
import com.gardedex.util.MyApplication;

public class Splash extends Activity {
	private String versionName;  /* 获取版本号 */
	private TextView versionText;
	/**
	 * Created with the activity, so the same instance is registered in onCreate and unregistered
	 * in onDestroy.
	 */
	private BroadcastReceiver locationReceiver = new SplashDistrictReceiver(this);
	private Handler jumpHandler;
	
	/* 注册接收定位的广播 */
	private void registerLocationReceiver() {
		/* 注册广播 */
		IntentFilter intentFilter = new IntentFilter();
		// Only broadcasts sent with this exact action string reach the receiver.
		intentFilter.addAction("location_bcr");
		
		this.registerReceiver(locationReceiver, intentFilter);
	}

	/* 获取当前版本号 */
	private String getVersionName() {
		String versionName = "";
		PackageManager packageManager = this.getPackageManager();
		PackageInfo packageInfo;

		try {
			// Flag 0 asks only for basic package data; any failure yields the fixed
			// unknown-version text instead of an exception.
			packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			versionName = "版本号未知";
		}
		
		return versionName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		MyApplication.restartLocation();
		
		/* 注册接收定位的广播 */
		registerLocationReceiver();
		
		/* 获取版本号 */
		versionText = (TextView) findViewById(R.id.tv_splash_version);
		versionName = getVersionName();
		versionText.setText("当前版本" + versionName);

		/* 延时2秒执行任务 */
		jumpHandler = new Handler();
		// Delay of 2000 ms; the task is posted on jumpHandler so onDestroy can cancel it.
		jumpHandler.postDelayed(new SplashNavigateTask(this), 2000);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// A null token removes every pending callback and message, so the navigation task never
		// runs after the screen is destroyed, for example when the user backs out within the two
		// seconds.
		jumpHandler.removeCallbacksAndMessages(null);
		
		// Pairs with the registration in onCreate; unregistering a receiver that is not registered
		// would throw.
		unregisterReceiver(locationReceiver);
	}

	String statusMessage;

}
