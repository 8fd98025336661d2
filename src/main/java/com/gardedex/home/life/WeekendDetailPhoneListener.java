package com.gardedex.home.life;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the publisher's phone number filled in.
 */
class WeekendDetailPhoneListener implements View.OnClickListener {
	final WeekendDetail activity;

	WeekendDetailPhoneListener(WeekendDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.phone)));
	}
}
