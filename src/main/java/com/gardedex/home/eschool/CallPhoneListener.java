/*
 * Dialog button handler for the enrollment screen that hands the stored class phone number to the
 * system dialer and then closes that screen.
 */
package com.gardedex.home.eschool;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.gardedex.home.R;

// Opens the dialer with the class phone number and closes the enrollment screen
class CallPhoneListener implements DialogInterface.OnClickListener {

	final ESchoolTutorialEnroll enroll;

	CallPhoneListener(ESchoolTutorialEnroll eschooltutorialenroll) {
		super();
		this.enroll = eschooltutorialenroll;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ACTION_DIAL with a tel: URI opens the dialer with the number filled in; the user still
		// has to place the call.
		Intent intent = new Intent("android.intent.action.DIAL",
				Uri.parse("tel:" + enroll.classPhone));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		enroll.startActivity(intent);
		enroll.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
		// finish runs after the transition is set, so the screen leaves with the animation chosen
		// above.
		enroll.finish();
	}

}
