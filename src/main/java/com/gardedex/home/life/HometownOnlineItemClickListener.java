/*
 * Row click handler that opens OnLineDetailsActivity with the tapped item as the serializable
 * extra "detail", using a right-to-left slide transition.
 */
package com.gardedex.home.life;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;

import java.io.Serializable;

class HometownOnlineItemClickListener implements AdapterView.OnItemClickListener {
	private final HometownOnlineActivity hometownActivity;

	HometownOnlineItemClickListener(HometownOnlineActivity hometownActivity) {
		this.hometownActivity = hometownActivity;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		Intent i = new Intent(hometownActivity, OnLineDetailsActivity.class);
		// Position is shifted down by one to index items; a click at position 0 would ask for
		// index -1 and throw.
		Object info = hometownActivity.items.get(arg2 - 1);
		i.putExtra("detail", (Serializable) info);
		hometownActivity.startActivity(i);
		hometownActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
