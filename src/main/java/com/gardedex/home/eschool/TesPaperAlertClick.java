/*
 * On click, builds an alert dialog in the Holo Light theme with a fixed message and a single
 * positive button, which AlertCancelClick closes.
 */
package com.gardedex.home.eschool;

import android.view.ContextThemeWrapper;
import android.view.View;

class TesPaperAlertClick implements View.OnClickListener {

	final ESchoolTesPaperActivity activity;

	TesPaperAlertClick(ESchoolTesPaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				new ContextThemeWrapper(this.activity, android.R.style.Theme_Holo_Light));
		// Because setCancelable is false, back presses and outside taps do not close the dialog,
		// so the button closes it.
		builder.setMessage("一年内通过考试计入个人综合积分上限3分")
				.setPositiveButton("确认", new AlertCancelClick(this)).setCancelable(false).show();
	}
}
