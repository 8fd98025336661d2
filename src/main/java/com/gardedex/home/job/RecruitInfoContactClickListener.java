package com.gardedex.home.job;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 联系主办方：打开拨号界面并填入号码
 */
class RecruitInfoContactClickListener implements View.OnClickListener {
	final RecruitInfoDetail activity;

	RecruitInfoContactClickListener(RecruitInfoDetail activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Read on click, since bindDetail fills phone after this listener is set.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.phone));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
