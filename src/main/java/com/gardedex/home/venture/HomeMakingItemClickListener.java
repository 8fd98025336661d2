/*
 * Opens HomemakingDetail for a tapped row of HomeMaking's list, passing the matching element of
 * items as the Serializable extra "detail" and then sliding the new screen in from the right.
 */
package com.gardedex.home.venture;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;

import java.io.Serializable;

/**
 * 列表图标事件监听
 *
 */
class HomeMakingItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final HomeMaking homeMaking;

	HomeMakingItemClickListener(HomeMaking homemaking) {
		super();
		homeMaking = homemaking;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		Intent intent = new Intent(homeMaking, HomemakingDetail.class);
		// Position i is shifted down by one, so row 1 maps to items index 0.
		intent.putExtra("detail", (Serializable) homeMaking.items.get(i - 1));
		homeMaking.startActivity(intent);
		homeMaking.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
