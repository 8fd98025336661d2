/*
 * On confirmation, opens the enrollment screen with three string extras read from the detail
 * screen held by the outer click listener.
 */
package com.gardedex.home.eschool;

import android.content.DialogInterface;

import com.gardedex.util.IntentUtil;

class EnrollConfirmListener implements DialogInterface.OnClickListener {
	final EnrollClickListener enrollClick;

	EnrollConfirmListener(EnrollClickListener enrollclick) {
		super();
		enrollClick = enrollclick;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Each inner pair is a key and a value; the detail screen's classAddress travels under the
		// key "zone".
		IntentUtil.startActivity(enrollClick.context, ESchoolTutorialEnroll.class, new String[][] {
				{ "class_id", enrollClick.context.classId },
				{ "class_phone", enrollClick.context.phone },
				{ "zone", enrollClick.context.classAddress } });
		dialog.dismiss();
	}
}
