/*
 * Fixed screen that shows the occupatio_xiaohouniao layout, binds the base views and takes its
 * title from the oc_xiaohouniao string; it reads no extras and loads no data.
 */
package com.gardedex.my.score;

import android.os.Bundle;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;

public class Xiaohouniao extends BaseActivity{
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
	        setContentView(R.layout.occupatio_xiaohouniao);
	        bindViews();
	        initTitleBar(getResources().getString(R.string.oc_xiaohouniao));
	}
}
