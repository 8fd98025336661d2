/*
 * Job-search entry screen. It inflates home_ejob, binds the shared title bar and four buttons, and
 * loads a header image from AppConfig.imageBaseUrl plus "home_9.png" through a Volley ImageLoader
 * with a placeholder. Buttons 1, 3 and 4 open RecruitInfo with the string extra "A" set to "1",
 * "2" and "3". Button 2 opens JobAnalysisActivity. The activity owns its RequestQueue and stops it
 * in onDestroy.
 */
package com.gardedex.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageCache;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;
import com.gardedex.home.job.JobAnalysisActivity;
import com.gardedex.home.job.RecruitInfo;
import com.gardedex.util.AppConfig;
import com.gardedex.util.IntentUtil;
import com.gardedex.util.VolleyImageCache;

/**
 * e求职页面
 */
public class EJob extends BaseActivity implements View.OnClickListener {
	
	private ImageView headerImage;
	private Button jobButton1;
	private Button jobButton2;
	private Button jobButton3;
	private Button jobButton4;
	private RequestQueue queue;
	
	/*
	 *  初始化页面元素
	 */
	private void initViews() {
		// Binds the shared title-bar views first, so the initTitleBar call in onCreate finds
		// backButton and titleView.
		bindViews();
		headerImage = (ImageView) findViewById(R.id.e_image);
		jobButton1 = (Button) findViewById(R.id.ejob_btn1);
		jobButton2 = (Button) findViewById(R.id.ejob_btn2);
		jobButton3 = (Button) findViewById(R.id.ejob_btn3);
		jobButton4 = (Button) findViewById(R.id.ejob_btn4);
		jobButton1.setOnClickListener(this);
		jobButton2.setOnClickListener(this);
		jobButton3.setOnClickListener(this);
		jobButton4.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ejob_btn1:
			// RecruitInfo receives "A" as a string pair; buttons 1, 3 and 4 differ only in that
			// value.
			IntentUtil.startActivity(this, RecruitInfo.class, new String[][]{{"A","1"}});
			break;
		case R.id.ejob_btn2:
			IntentUtil.startActivity(this, JobAnalysisActivity.class);
			break;
		case R.id.ejob_btn3:
			IntentUtil.startActivity(this, RecruitInfo.class, new String[][]{{"A","2"}});
			break;
		case R.id.ejob_btn4:
			IntentUtil.startActivity(this, RecruitInfo.class, new String[][]{{"A","3"}});
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initViews, since every findViewById depends on this layout.
		setContentView(R.layout.home_ejob);// 加载xml布局文件
		initViews();
		initTitleBar("e求职");// 初始化标题内容
		
		queue = Volley.newRequestQueue(this);
		ImageCache cache = new VolleyImageCache();
        ImageLoader imageLoader = new ImageLoader(queue, cache);
		// The same drawable is used while loading and on failure, so a failed download keeps the
		// placeholder.
		ImageListener listener = ImageLoader.getImageListener(headerImage, R.drawable.image_loss_385_90,
				R.drawable.image_loss_385_90);
		StringBuilder url = new StringBuilder();
		url.append(AppConfig.imageBaseUrl).append("home_9.png");
		imageLoader.get(url.toString(), listener);
	}
	
	@Override
	protected void onDestroy() {
		// Stops the queue before the base teardown, so pending image requests end with the screen.
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}
	
}
