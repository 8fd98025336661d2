/*
 * Entry screen with three buttons, each bound in initViews to its own click listener object built
 * with this activity. The layout is set before initViews so findViewById can find the buttons, and
 * the title bar is set last.
 */
package com.gardedex.my;

import android.os.Bundle;
import android.widget.Button;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;

public class MyShopEnter extends BaseActivity {

	private Button shopImg1;
	private Button shopImg2;
	private Button shopImg3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_shop_enter);
		initViews();
		initTitleBar("我要创业");
	}

	private final void initViews() {
		bindViews();
		shopImg1 = (Button) findViewById(R.id.shop_enter_img1);
		shopImg2 = (Button) findViewById(R.id.shop_enter_img2);
		shopImg3 = (Button) findViewById(R.id.shop_enter_img3);
		shopImg1.setOnClickListener(new ShopInfoClickListener(this));
		shopImg2.setOnClickListener(new HomeMakingClickListener(this));
		shopImg3.setOnClickListener(new LoanClickListener(this));
	}
}
