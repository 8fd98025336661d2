/*
 * Builds the e-life tab screen: onCreate inflates home_life, wires ten buttons to this activity as
 * their click listener, sets the title and starts a banner image download. onClick routes each tap
 * by view id to another screen. Several buttons share one target activity and differ only in the
 * "type" string they pass. The banner download creates a Volley request queue held in a field,
 * which onDestroy stops if it was created.
 */
package com.gardedex.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.gardedex.home.life.BranchActivity;
import com.gardedex.home.life.Desire;
import com.gardedex.home.life.HometownActivity;
import com.gardedex.home.life.HometownOnlineActivity;
import com.gardedex.home.life.StoryrelayActivity;
import com.gardedex.home.life.TransactionActivity;
import com.gardedex.home.life.WeekendActivity;
import com.gardedex.util.AppConfig;
import com.gardedex.util.IntentUtil;
import com.gardedex.util.VolleyImageCache;

/**
 * e生活选项卡内容类
 */
public class Life extends BaseActivity implements View.OnClickListener {

	/**
	 * Banner target filled by loadBanner; the same placeholder drawable is used while loading and
	 * on failure.
	 */
	private ImageView eImage;

	/**
	 * Null until loadBanner runs, which is why onDestroy checks it.
	 */
	private RequestQueue requestQueue;

	// 初始化控件
	private void initViews() {
		// Must run after setContentView, since every lookup here reads ids from home_life; a
		// missing id leaves a field null and its setOnClickListener call below throws.
		bindViews();
		eImage = (ImageView) super.findViewById(R.id.e_image);
		hometownActivityButton = (Button) super
				.findViewById(R.id.hometown_activity_txt);
		hometownOnlineButton = (Button) super
				.findViewById(R.id.hometown_onLine_txt);
		rendezvousButton = (Button) super.findViewById(R.id.rendezvous_txt);
		rendezvousOnlineButton = (Button) super
				.findViewById(R.id.rendezvousOnline_txt);
		themeActivityButton = (Button) super
				.findViewById(R.id.theme_activity_txt);
		answerActivityButton = (Button) super
				.findViewById(R.id.answer_activity_txt);
		transactionButton = (Button) super.findViewById(R.id.transaction_txt);
		bazaarButton = (Button) super.findViewById(R.id.bazaar_txt);
		desireButton = (Button) super.findViewById(R.id.desire_txt);
		storyrelayButton = (Button) super.findViewById(R.id.storyrelay_txt);

		// 绑定点击事件
		desireButton.setOnClickListener(this);
		storyrelayButton.setOnClickListener(this);
		hometownActivityButton.setOnClickListener(this);
		hometownOnlineButton.setOnClickListener(this);
		themeActivityButton.setOnClickListener(this);
		answerActivityButton.setOnClickListener(this);
		rendezvousButton.setOnClickListener(this);
		rendezvousOnlineButton.setOnClickListener(this);
		transactionButton.setOnClickListener(this);
		bazaarButton.setOnClickListener(this);
	}

	private Button hometownActivityButton, hometownOnlineButton,
			rendezvousButton, rendezvousOnlineButton, themeActivityButton,
			answerActivityButton, transactionButton, bazaarButton,
			desireButton, storyrelayButton;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Three buttons open HometownActivity and differ only in the type extra: hometown activity
		// sends "1", rendezvous "2" and theme activity "3". Each call passes one key/value pair as
		// a one-row String array.
		case R.id.hometown_activity_txt:
			IntentUtil.start(this, HometownActivity.class, new String[][] { { "type", "1" } });
			break;
		case R.id.theme_activity_txt:
			IntentUtil.start(this, HometownActivity.class, new String[][] { { "type", "3" } });
			break;
		case R.id.hometown_onLine_txt:
			     IntentUtil.start(this,HometownOnlineActivity.class,	new String[][] { { "type", "1" } });
			break;
		case R.id.rendezvous_txt:
			// 约会
			IntentUtil.start(this, HometownActivity.class, new String[][] { { "type", "2" } });
			break;

		case R.id.rendezvousOnline_txt:
			// 周边约
			IntentUtil.start(this, WeekendActivity.class);
			break;
		case R.id.answer_activity_txt:
			// 夺宝擂台
			IntentUtil.start(this, BranchActivity.class);
			break;
		case R.id.transaction_txt:
			// 交易
			IntentUtil.start(this, TransactionActivity.class, new String[][] { { "type", "1" } });
			break;
		case R.id.bazaar_txt:
			IntentUtil.start(this, TransactionActivity.class, new String[][] { { "type", "2" } });
			break;
		case R.id.desire_txt:
			IntentUtil.start(this, Desire.class);
			break;
		case R.id.storyrelay_txt:
			IntentUtil.start(this, StoryrelayActivity.class);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.home_life);
		// initViews runs before loadBanner so that eImage is bound when the image listener writes
		// into it.
		initViews();
		initTitleBar("e生活");
		// 加载Banner
		loadBanner();
	}

	@Override
	protected void onDestroy() {
		// The guard covers destroy before loadBanner ran; stopping the queue halts its dispatchers
		// so no banner response is delivered after destroy.
		if (requestQueue != null) {
			requestQueue.stop();
		}
		super.onDestroy();
	}

	// 加载Banner
	private void loadBanner() {
		// A new request queue and image loader are built on each call. The queue is kept in a
		// field so that it is stopped at destroy.
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		ImageLoader imageLoader = new ImageLoader(
				requestQueue, new VolleyImageCache());

		// Volley's default listener shows the first drawable while loading and the second on
		// error; both are the same image here.
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(
				eImage, R.drawable.image_loss_385_90,
				R.drawable.image_loss_385_90);
		// The file name is appended directly, so imageBaseUrl must already end with a path
		// separator.
		imageLoader.get(
				String.valueOf(AppConfig.imageBaseUrl) + "home_7.png",
				listener);
	}
}
