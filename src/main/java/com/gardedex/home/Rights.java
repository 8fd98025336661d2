/*
 * Rights menu screen. It loads a header image from the server and routes three buttons. The first
 * opens wages for a logged-in member, or login when memberId is empty. The other two open the ask
 * screen with mode extra "A" set to 2 or 1. The image request queue is stopped when the activity
 * is destroyed.
 */
package com.gardedex.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;
import com.gardedex.home.rights.Ask;
import com.gardedex.home.rights.Wages;
import com.gardedex.my.Login;
import com.gardedex.util.AppConfig;
import com.gardedex.util.VolleyImageCache;

public class Rights extends BaseActivity implements View.OnClickListener{
	
	private ImageView headerImage;
	private Button button1,button2,button3;
	private RequestQueue mQueue;

	/**
	 * Must run after setContentView, since it looks up views in the home_right layout.
	 */
	private void initViews() {
		
		bindViews();
		headerImage=(ImageView)findViewById(R.id.e_image);
		button1 = (Button) findViewById(R.id.rights_btn1);
		button2 = (Button) findViewById(R.id.rights_btn2);
		button3 = (Button) findViewById(R.id.rights_btn3);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rights_btn1:
			// An empty memberId means no one is logged in, so the user goes to login first.
			if(memberId.equals("")){
				com.gardedex.util.IntentUtil.start(Rights.this, Login.class);
			}else{
				com.gardedex.util.IntentUtil.start(Rights.this, Wages.class);
			}
			break;
		case R.id.rights_btn2:
			Intent intent1 = new Intent(Rights.this, Ask.class);
			intent1.putExtra("A", 2);
			// Request code 0 is shared by both ask buttons; only the "A" extra tells them apart.
			startActivityForResult(intent1, 0);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.rights_btn3:
			Intent intent2 = new Intent(Rights.this, Ask.class);
			intent2.putExtra("A", 1);
			startActivityForResult(intent2, 0);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_right);
		initViews();
		initTitleBar("");
		
		//加载图片
		mQueue = Volley.newRequestQueue(this);
		
		ImageLoader imageLoader = new ImageLoader(mQueue, new VolleyImageCache());
		// The same placeholder is shown while the image loads and when it fails.
		ImageListener listener = ImageLoader.getImageListener(headerImage, R.drawable.image_loss_385_90, R.drawable.image_loss_385_90); 
		imageLoader.get(AppConfig.baseUrl+"home_6.png", listener);
		
		
		
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue ends image requests still pending for this destroyed screen.
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}

}
