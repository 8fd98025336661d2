/*
 * Static screen that shows the points explanation layout under its title bar, with no data
 * loading.
 */
package com.gardedex.my.score;

import android.os.Bundle;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;

public class Explain extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.my_score_explain);
		this.bindViews();
		this.initTitleBar("积分说明");
	}
}
