/*
 * Dialog button handler that cancels the dialog, finishes the guidance activity and then applies
 * the left-to-right slide to the exit.
 */
package com.gardedex.home.eschool;

import android.content.DialogInterface;

import com.gardedex.home.R;

class GuidanceExitListener implements android.content.DialogInterface.OnClickListener{
	final ESchoolTesPaperGuidance guidance;

	GuidanceExitListener(ESchoolTesPaperGuidance guidance) {
		this.guidance=guidance;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		guidance.finish();
		guidance.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
}
