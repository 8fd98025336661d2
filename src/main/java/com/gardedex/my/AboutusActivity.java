/*
 * Static about page: it sets its layout, binds the base class views and puts a fixed title in the
 * title bar.
 */
package com.gardedex.my;

import android.os.Bundle;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;

public class AboutusActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_aboutus);
		bindViews();
		initTitleBar("关于我们");
		
	}

}
