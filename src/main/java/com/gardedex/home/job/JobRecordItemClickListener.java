/*
 * Row click handler for the application-record list. It opens JobRecordDetailsActivity for the
 * clicked record with a slide-in animation.
 */
package com.gardedex.home.job;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;

import java.io.Serializable;

class JobRecordItemClickListener implements AdapterView.OnItemClickListener {
	final JobRecordActivity activity;

	JobRecordItemClickListener(JobRecordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		Intent localIntent = new Intent(activity, JobRecordDetailsActivity.class);
		// Subtracts one from the position because the pull-to-refresh list counts its header row;
		// the first data row is position 1. The record is passed as the Serializable "jobRecord"
		// extra.
		localIntent.putExtra("jobRecord", (Serializable) activity.records.get(paramInt - 1));
		activity.startActivity(localIntent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
