/*
 * Shows one picture full screen. onCreate reads the picture path from the launching intent's G_Pic
 * extra and loads AppConfig.IMAGE_BASE_URL plus that path into the image view through a Volley
 * ImageLoader. It also covers the screen with a loading dialog, which a Handler closes after two
 * seconds whether or not the image has arrived. onDestroy undoes this work in turn: pending
 * handler callbacks, then the dialog, then the request queue.
 */
package com.gardedex.my.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.AppConfig;
import com.gardedex.util.VolleyImageCache;
import com.gardedex.view.LoadingDialog;

public class ImageShower extends BaseActivity {
	private ImageView imageView;
	private String picPath;
	private GestureDetector gestureDetector;
	private RequestQueue mQueue;
	private LoadingDialog loadingDialog;
	private Handler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imageshower);
		Intent intent = getIntent();
		// A missing extra leaves picPath null, and string concatenation then requests the base URL
		// followed by the text "null". The listener shows image_loss both while loading and on
		// failure.
		picPath = intent.getStringExtra("G_Pic");
		bindViews();
		imageView = (ImageView) findViewById(R.id.imageshower);
		initTitleBar("查看");
		mQueue = Volley.newRequestQueue(getApplicationContext());  
        ImageLoader mImageLoader = new ImageLoader(mQueue, new VolleyImageCache());  
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView, R.drawable.image_loss, R.drawable.image_loss);  
        mImageLoader.get(AppConfig.IMAGE_BASE_URL+picPath, listener);  
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		handler = new Handler();  
		handler.postDelayed(new Runnable(){
		@Override  
		public void run() { 
		loadingDialog.dismiss();
		}

		}, 2000);

	}
	@Override
	protected void onDestroy() {
		if (handler != null) {
			// Passing null removes every pending runnable, so the two-second dismiss cannot run on
			// a destroyed activity.
			handler.removeCallbacksAndMessages(null);
		}
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 未设置手势识别时交给默认处理
		if (gestureDetector == null) {
			return super.onTouchEvent(event);
		}
		return gestureDetector.onTouchEvent(event);
	}
}
