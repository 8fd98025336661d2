/*
 * Dialog button handler that closes the enrollment screen with the in_from_left/out_to_right
 * animation pair, the reverse of the pair used when opening screens in this package.
 */
package com.gardedex.home.eschool;

import android.content.DialogInterface;

import com.gardedex.home.R;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final ESchoolTutorialEnroll enroll;

	ExitDialogListener(ESchoolTutorialEnroll eschooltutorialenroll) {
		super();
		this.enroll = eschooltutorialenroll;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// finish comes first; the transition set right after still applies to this exit.
		enroll.finish();
		enroll.overridePendingTransition(R.anim.in_from_left,
				R.anim.out_to_right);
	}
}
