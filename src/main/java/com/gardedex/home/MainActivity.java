/*
 * Hosts the three bottom tabs (home, publish, my) and, on create, asks the server whether a newer
 * app version exists. onCreate looks up the three fragments from the layout, builds a transaction
 * over them and highlights the home tab. onClick resets every tab's style, highlights the tapped
 * tab and builds a new transaction on which the tapped tab's fragment is passed last. checkUpdate
 * sends the encoded version code through ApiRequest with this activity as both listeners, and
 * onSuccess or onError then drive errorHintView through updateState.
 */
package com.gardedex.home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardedex.callback.ErrorListener;
import com.gardedex.callback.ResponseListener;
import com.gardedex.fragment.HomeFragment;
import com.gardedex.fragment.MyFragment;
import com.gardedex.fragment.PublishFragment;
import com.gardedex.helper.ViewHelper;
import com.gardedex.loading.ErrorHintView;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.AppUtils;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;

import org.json.JSONObject;

public class MainActivity extends FragmentActivity implements View.OnClickListener,ResponseListener,
		ErrorListener {

	// 当前activity的静态实例，用于关闭整个应用创建的activity
	public static MainActivity instance = null;

	private ImageView homeIcon, publishIcon, myIcon;
	private TextView homeText, publishText, myText;

	private FragmentManager fragmentManager; // fragment管理者对象
	/**
	 * Index 0 is home, 1 publish, 2 my; filled in onCreate and reused by every onClick.
	 */
	private Fragment fragments[]; // 保存每个Fragment

	/**
	 * These statics are mutable, but updateState switches on the literals 101 to 104, so changing
	 * a value here would not change which branch runs.
	 */
	public static int STATE_LOADING = 101;
	public static int STATE_RETRY = 102;
	public static int STATE_ERROR = 103;
	public static int STATE_CONTENT = 104;
	private ErrorHintView errorHintView;
	
	/**
	 * 当程序加载[提示视图]时
	 */
	void updateState(int state) {
		// The view is hidden on every call first. 104 then shows the loading animation, 102 offers
		// a retry for no connection, 103 a retry after a failed load, and 101 only stops and
		// hides. Any other value leaves it gone.
		errorHintView.setVisibility(View.GONE);

		switch (state) {
		case 101:
			errorHintView.stopAndHide();
			break;
		case 102:
			errorHintView.stopAndHide();
			errorHintView.showWifiFailure(new MainLoadingListener(MainActivity.this));
			break;
		case 103:
			errorHintView.stopAndHide();
			errorHintView.showLoadFailure(new MainRetryListener(MainActivity.this));
			break;
		case 104:
			errorHintView.showLoading();
			break;
		}
	}

	// 隐藏所有fragment
	private void hideFragments(FragmentTransaction fragmentTransaction) {
		// Each fragment field may be null, so only the non-null ones are passed to the
		// transaction.
		if (homeFragment != null)
			fragmentTransaction.a(homeFragment);
		if (publishFragment != null)
			fragmentTransaction.a(publishFragment);
		if (myFragment != null)
			fragmentTransaction.a(myFragment);
	}

	private RelativeLayout homeLayout, publishLayout, myLayout;
	private HomeFragment homeFragment;
	private PublishFragment publishFragment;
	private MyFragment myFragment;

	// 未选中时的背景颜色
	private int normalBackground = Color.WHITE;
	// 选中时字体颜色
	private int highlightColor = Color.parseColor("#FF5000");

	// 重置选项
	public void resetTabs() {

		// Returns all three tabs to the unselected icon, white background and gray text. onClick
		// calls this before highlighting one tab, so only the tapped tab ends up highlighted.
		homeIcon.setImageResource(R.drawable.home_logo);
		homeLayout.setBackgroundColor(normalBackground);
		homeText.setTextColor(getResources().getColor(R.color.gray_bottom_txt));

		publishIcon.setImageResource(R.drawable.publish_logo);
		publishLayout.setBackgroundColor(normalBackground);
		publishText.setTextColor(getResources().getColor(R.color.gray_bottom_txt));

		myIcon.setImageResource(R.drawable.my_logo);
		myLayout.setBackgroundColor(normalBackground);
		myText.setTextColor(getResources().getColor(R.color.gray_bottom_txt));
	}

	// 创建初始化view
	public void initViews() {
		// Must follow setContentView(activity_main); resetTabs, onClick and onCreate use these
		// fields without null checks.
		homeIcon = (ImageView) findViewById(R.id.am_img1);
		homeText = (TextView) findViewById(R.id.am_txt1);
		publishIcon = (ImageView) findViewById(R.id.am_img2);
		publishText = (TextView) findViewById(R.id.am_txt2);
		myIcon = (ImageView) findViewById(R.id.am_img3);
		myText = (TextView) findViewById(R.id.am_txt3);

		homeLayout = (RelativeLayout) findViewById(R.id.am_ll_home);
		homeLayout.setOnClickListener(this);
		publishLayout = (RelativeLayout) findViewById(R.id.am_ll_publish);
		publishLayout.setOnClickListener(this);
		myLayout = (RelativeLayout) findViewById(R.id.am_ll_my);
		myLayout.setOnClickListener(this);
		// updateState dereferences this view, so it has to be bound before checkUpdate runs.
		errorHintView =(ErrorHintView) findViewById(R.id.hintView);
	}

	@Override
	public void onClick(View v) {

		// Each tap starts a fresh transaction over all three fragments, as onCreate does, and
		// stores it in the shared field.
		fragmentTransaction = fragmentManager.a()
				.a(fragments[0]).a(fragments[1]).a(fragments[2]);

		// 重置颜色
		resetTabs();
		// 隐藏所有Fragment
		hideFragments(fragmentTransaction);

		// 根据点击的选项改变颜色
		switch (v.getId()) {
		case R.id.am_ll_home:
			homeIcon.setImageResource(R.drawable.home1_logo);
			homeText.setTextColor(highlightColor);
			homeLayout.setBackgroundResource(R.drawable.main_navigation_highlight_bg);
			fragmentTransaction.b(fragments[0]).a();
			break;
		case R.id.am_ll_publish:
			publishIcon.setImageResource(R.drawable.publish1_logo);
			publishText.setTextColor(highlightColor);
			publishLayout.setBackgroundResource(R.drawable.main_navigation_highlight_bg);
			fragmentTransaction.b(fragments[1]).a();
			break;
		case R.id.am_ll_my:
			myIcon.setImageResource(R.drawable.my1_logo);
			myText.setTextColor(highlightColor);
			myLayout.setBackgroundResource(R.drawable.main_navigation_highlight_bg);

			// Only this branch assigns myFragment, so hideFragments sees a non-null myFragment
			// only after the my tab has been tapped once.
			myFragment = (MyFragment) fragments[2];
			fragmentTransaction.b(fragments[2]).a();
			break;
		}
	}

	FragmentTransaction fragmentTransaction;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		instance = this;

		// initViews precedes checkUpdate because the update path calls updateState, which uses
		// errorHintView.
		initViews();

		// 检测版本更新
		checkUpdate();

		// 初始化数据
		fragments = new Fragment[3];
		fragmentManager = this.e();
		fragments[0] = fragmentManager.a(R.id.fragement_home);
		fragments[1] = fragmentManager.a(R.id.fragement_publish);
		fragments[2] = fragmentManager.a(R.id.fragement_my);
		// 三个fragment加入到fragmentTransaction
		fragmentTransaction = fragmentManager.a().a(fragments[0])
				.a(fragments[1]).a(fragments[2]);
		fragmentTransaction.b(fragments[0]).a();

		// 设置首页高亮
		homeIcon.setImageResource(R.drawable.home1_logo);
		// The home tab is highlighted directly here rather than through onClick, matching fragment
		// index 0 above.
		homeText.setTextColor(highlightColor);
		homeLayout.setBackgroundResource(R.drawable.main_navigation_highlight_bg);
	}


	ViewHelper viewHelper;
	/**
	 * 程序发送更新检测
	 */
	final void checkUpdate() {

		// With no network, the request is skipped and only a toast is shown, so errorHintView
		// stays as it was.
		if (NetWorkCenter.isNetworkAvailable(this)) { // 判断网络是否可用

			String versionCode = String.valueOf(AppUtils.getVersionCode(this));
			// STATE_CONTENT maps to showLoading in updateState, so the loading view runs while the
			// request is out.
			updateState(MainActivity.STATE_CONTENT);

			// The plain query is "version=<code>" before encoding; for version code 12 it is
			// "version=12".
			String data = ResponseDecoder.encode("version=" + versionCode);
			ApiRequest apiRequest = new ApiRequest(this);
			apiRequest.setErrorListener((ErrorListener) this);
			apiRequest.setResponseListener((ResponseListener) this);
			apiRequest.request("EXMember.ashx", "checkUpdate", data);
		} else {
			ToastUtil.show(this, "请检查网络后再试");
		}
	}

	@Override
	public void onError(com.b.a.b.b e, String tag) {
		updateState(STATE_ERROR);
	}

	@Override
	public void onSuccess(String response, String tag) {

		// STATE_LOADING maps to stopAndHide, which ends the loading view as soon as any response
		// arrives.
		updateState(STATE_LOADING);

		try {

			response = ResponseDecoder.decode(response);

			// ABNORMAL marks a reply the decoder could not read; only a log line is printed and
			// the hint view stays hidden.
			if (response.equals("ABNORMAL")) {

				System.out.println("解析失败");

			} else {

				try {
					JSONObject json = new JSONObject(response);
					String RspCod = json.getString("RspCod");

					// 000000 means the app is up to date, 666666 carries version info in RspMsg,
					// and any other code shows the load-failure hint with retry.
					switch (RspCod) {
					case "000000":
						ToastUtil.show(this, "已经是最新版本");
						break;
					// RspMsg is handed to MainRequestRunnable after 100 ms on a Handler bound to
					// the calling thread's looper.
					case "666666":
						// 获取服务器中版本信息
						String msg = json.getString("RspMsg");

						// 延时100毫秒后
						new Handler().postDelayed(
								new MainRequestRunnable(this, msg), 100);
						break;
					default:
						updateState(STATE_ERROR);
						break;
					}

				} catch (Exception e) {
					// A missing RspCod or RspMsg key makes getString throw, which lands here and
					// shows the failure hint.
					updateState(STATE_ERROR);
				}
			}

		} catch (Exception e) {
			updateState(STATE_ERROR);
		}

	}

	/**
	 * 重写返回键，缓慢退出程序
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held back key is handled: the task moves to the background
		// with a slide animation. super is still called for every key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			moveTaskToBack(false);
			overridePendingTransition(R.anim.slide_in_from_top,
					R.anim.slide_out_to_bottom);
		}

		return super.onKeyDown(keyCode, event);
	}
}
