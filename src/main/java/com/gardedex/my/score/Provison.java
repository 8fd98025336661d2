/*
 * Shows fixed terms from the occupation_provison layout under the title 条款详情, with no data
 * loading.
 */
package com.gardedex.my.score;

import android.os.Bundle;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;

public class Provison extends BaseActivity {
	private void initViews(){
		bindViews();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.occupation_provison);
		initViews();
		initTitleBar("条款详情");
		
	}

}
