/*
 * Shows a test's guidance page from intent extras: P_Title as a scrolling title, P_Guidance as
 * text and P_ImageName as an image fetched with Volley. The button hands off to
 * TestGuidanceClickListener with this activity, and onDestroy stops the request queue that
 * loadGuidance created.
 */
package com.gardedex.home.psychology;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.AppConfig;
import com.gardedex.util.VolleyImageCache;

/**
 * 测试引导
 */
public class TestGuidance extends BaseActivity {

    private Button guidanceButton;
    private TextView guidanceText;
    private ImageView guidanceImage;
    private RequestQueue mQueue;

    /**
     * 初始化界面
     */
    private void initViews() {
        bindViews();
        // Limits the title to ten ems; loadGuidance turns it into a single-line marquee.
        titleView.setEms(10);
        guidanceButton = (Button) findViewById(R.id.guidance_btn);
        guidanceButton.setOnClickListener(new TestGuidanceClickListener(this));
        guidanceText = (TextView) findViewById(R.id.guidance_txt);
        guidanceImage = (ImageView) findViewById(R.id.guidance_img);
    }

    /**
     * 加载测试引导
     */
    private void loadGuidance() {
        // Focus and single-line ellipsizing are both needed for the marquee to scroll.
        titleView.setFocusableInTouchMode(true);
        titleView.setFocusable(true);
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);/*滚动样式*/
        titleView.setSingleLine(true);/*设置单行显示*/
        titleView.setMovementMethod(ScrollingMovementMethod.getInstance());
        initTitleBar(getIntent().getStringExtra("P_Title"));
        guidanceText.setText(getIntent().getStringExtra("P_Guidance"));
        // A new request queue is built on each load and kept in a field so that it is stopped at
        // destroy. image_loss shows while the image loads and if it fails.
        mQueue = Volley.newRequestQueue(getApplicationContext());
        ImageLoader imageLoader = new ImageLoader(mQueue, new VolleyImageCache());
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(guidanceImage, R.drawable.image_loss,
                R.drawable.image_loss);
        // The image URL is AppConfig.IMAGE_URL followed by the P_ImageName extra.
        imageLoader.get(AppConfig.IMAGE_URL + getIntent().getStringExtra("P_ImageName"), listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psychology_test_guidance);
        initViews();
        loadGuidance();
    }

    @Override
    protected void onDestroy() {
        // Stops any pending image requests when the screen is destroyed.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }
}
