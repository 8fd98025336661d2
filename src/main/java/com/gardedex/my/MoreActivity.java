/*
 * Settings screen that shows the app version and cache size and offers an update check, cache
 * clearing and an about page. onCreate reads the version name before initViews, which displays it.
 * setListeners fills the cache size and attaches one listener per row. checkUpdate posts the
 * version code, and onSuccess either reports that the app is current or, after a short delay,
 * hands the server's message to MoreLoadTask.
 */
package com.gardedex.my;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.update.AppUpdater;
import com.gardedex.util.AppUtils;
import com.gardedex.util.CacheUtils;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class MoreActivity extends BaseActivity{
	private LinearLayout checkUpdateLayout;
	private LinearLayout cacheClearLayout;
	private LinearLayout aboutUsLayout;
	private TextView visionView;

	TextView cacheSizeView;

	AppUpdater updater;
	private String versionName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_activity);
		// Read before initViews, which shows it with a "V" prefix.
		versionName = AppUtils.getVersionName(this);
		initViews();
		setListeners();
	}

	/**
	 * 获取到几个项目的控件
	 */
	private void initViews() {
		super.bindViews();
		cacheClearLayout = (LinearLayout) findViewById(R.id.cacheclear_layout);
		cacheSizeView = (TextView) findViewById(R.id.cacheclear_size);
		visionView = (TextView) findViewById(R.id.more_vision);
		visionView.setText("V"+versionName);
		checkUpdateLayout = (LinearLayout) super.findViewById(R.id.checkUpdate_layout);
		aboutUsLayout = (LinearLayout) super.findViewById(R.id.aboutus_layout);
	}

	/**
	 * 初始化缓存大小
	 * 设置监听器
	 */
	private void setListeners() {
		super.initTitleBar("更多");
		try {
			// A failure to measure the cache is only logged, so the screen still opens with the
			// label unset.
			cacheSizeView.setText(CacheUtils.getTotalCacheSize(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		checkUpdateLayout.setOnClickListener(new MoreRefreshClickListener(this));
		cacheClearLayout.setOnClickListener(new ClearCacheClickListener(this));
		aboutUsLayout.setOnClickListener(new AboutUsClickListener(this));
	}


	/**
	 * 向服务器提交当前版本号,检查是否需要升级
	 */

	final void checkUpdate() {
		// The numeric version code is sent, not the name shown on screen.
		String versionCode = String.valueOf(AppUtils.getVersionCode(this));
		showLoading();
		HashMap <String,String>map = new HashMap <String,String>();
		String orderedKeys[] = new String[] {"version"};
		map.put(orderedKeys[0],versionCode);
		// The reply comes back to onSuccess; loadingDialog is dismissed there.
		postRequestOrdered("EXMember.ashx","checkUpdate",map,orderedKeys);
	}

	@Override
	public void onSuccess(String result, String activity) {
		loadingDialog.dismiss();
		try {
			result = ResponseDecoder.decode(result);
			if (result.equals("ABNORMAL")) {
				//解析失败
				System.out.println("解析失败");
				Toast.makeText(this, R.string.tishi, Toast.LENGTH_SHORT).show();
			} else {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String responseCode = jsonObject.getString("RspCod");
					switch (responseCode) {
					// "000000" means no newer version; "666666" means an update is offered; any
					// other code is ignored without a message.
					case "000000":
						ToastUtil.show(this, "当前已是最新版本");
						break;
					case "666666":
						String infoString = jsonObject.getString("RspMsg");
						// The update message is passed to MoreLoadTask, which a new Handler runs
						// after 100 ms.
						new Handler().postDelayed(new MoreLoadTask(this,infoString), 100); // postDelayed()里控制延时时间
						break;
					default:
						break;
					}
				} catch (Exception e) {
					Toast.makeText(this, R.string.tishi, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			Toast.makeText(this, R.string.tishi, Toast.LENGTH_SHORT).show();
		}
	}

}
