/*
 * Click handler that starts BranchRegActivity from the branch activity through IntentUtil.start;
 * the clicked view itself is ignored.
 */
package com.gardedex.home.life;

import android.view.View;

import com.gardedex.util.IntentUtil;

class BranchRegClickListener implements View.OnClickListener {
	private final BranchActivity branchActivity;

	BranchRegClickListener(BranchActivity branchActivity) {
		this.branchActivity = branchActivity;
	}

	@Override
	public void onClick(View v) {
		IntentUtil.start(branchActivity, BranchRegActivity.class);
	}
}
