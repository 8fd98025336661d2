/*
 * Asks for confirmation before enrolling; the positive button hands off to EnrollConfirmListener,
 * and the negative one only closes the dialog.
 */
package com.gardedex.home.eschool;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

//电校

class EnrollClickListener implements View.OnClickListener {

	final ESchoolTutorialDetail context;

	EnrollClickListener(ESchoolTutorialDetail eschooldetail) {
		super();
		context = eschooldetail;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(
				new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light));
		dialog.setTitle("提示")
				.setMessage("确定报名吗?")
				.setPositiveButton("确定", new EnrollConfirmListener(this))
				.setNegativeButton("取消", null);
		// Back presses and outside taps cannot dismiss it, so one of the two buttons must be
		// chosen.
		dialog.setCancelable(false);
		dialog.show();
	}

}
