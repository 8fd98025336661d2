/*
 * Venture menu screen. It shows a header image fetched with Volley and sends each of three buttons
 * to the small-shop, home-making or loan screen. None of the three buttons checks login. The
 * request queue is stopped in onDestroy.
 */
package com.gardedex.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;
import com.gardedex.home.venture.HomeMaking;
import com.gardedex.home.venture.Loan;
import com.gardedex.home.venture.SmallShop;
import com.gardedex.util.AppConfig;
import com.gardedex.util.VolleyImageCache;

public class Venture extends BaseActivity implements View.OnClickListener{
	
	private ImageView headerImage;
	private Button button1,button2,button3;
	private RequestQueue mQueue;

	/**
	 * Called from onCreate after the home_venture layout is set, so findViewById can resolve the
	 * header and buttons.
	 */
	private void initViews() {
		
		bindViews();
		headerImage=(ImageView)findViewById(R.id.e_image);

		button1 = (Button) findViewById(R.id.venture_btn1);
		button2 = (Button) findViewById(R.id.venture_btn2);
		button3 = (Button) findViewById(R.id.venture_btn3);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		
		// Ids not among the three venture buttons fall to default and do nothing.
		switch (v.getId()) {
		case R.id.venture_btn1:
			
			com.gardedex.util.IntentUtil.start(Venture.this, SmallShop.class);
			break;
		case R.id.venture_btn2:
			com.gardedex.util.IntentUtil.start(Venture.this, HomeMaking.class);
			break;
		case R.id.venture_btn3:
			
			com.gardedex.util.IntentUtil.start(Venture.this, Loan.class);
			break;
			
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_venture);
		initViews();
		initTitleBar("");
		// The queue belongs to this activity. The image is home_8.png under AppConfig.baseUrl,
		// with the same placeholder for loading and failure.
		mQueue = Volley.newRequestQueue(this);
		ImageLoader imageLoader = new ImageLoader(mQueue, new VolleyImageCache());
		ImageListener listener = ImageLoader.getImageListener(headerImage, R.drawable.image_loss_385_90, R.drawable.image_loss_385_90); 
		imageLoader.get(AppConfig.baseUrl+"home_8.png", listener);
		
		
	}

	@Override
	protected void onDestroy() {
		// The null check covers a destroy that happens before onCreate has set the queue.
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}

}
