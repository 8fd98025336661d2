/*
 * Click handler that only shows a toast, using the branch activity as context, saying the feature
 * is not open yet.
 */
package com.gardedex.home.life;

import android.view.View;

import com.gardedex.util.ToastUtil;

class BranchNotOpenClickListener implements View.OnClickListener {
	private final BranchActivity branchActivity;

	BranchNotOpenClickListener(BranchActivity branchActivity) {
		this.branchActivity = branchActivity;
	}

	@Override
	public void onClick(View v) {
		ToastUtil.show(branchActivity, "该功能暂未开放！");
	}
}
