/*
 * Dialog item handler that stores the picked entry of the enrollment screen's genders array and
 * displays it.
 */
package com.gardedex.home.eschool;

import android.content.DialogInterface;

class ZoneSelectListener implements DialogInterface.OnClickListener {

	final ESchoolTutorialEnroll enroll;

	ZoneSelectListener(ESchoolTutorialEnroll eschooltutorialenroll) {
		super();
		this.enroll = eschooltutorialenroll;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// which is used directly as the index into genders, so which 0 picks genders[0].
		enroll.gender = enroll.genders[which];
		enroll.genderView.setText(enroll.gender);
	}

}
