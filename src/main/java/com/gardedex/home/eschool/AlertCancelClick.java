/*
 * Handles the confirm button of the dialog built by TesPaperAlertClick by cancelling that dialog.
 */
package com.gardedex.home.eschool;

import android.content.DialogInterface;

class AlertCancelClick implements DialogInterface.OnClickListener {

	final TesPaperAlertClick alertClick;

	AlertCancelClick(TesPaperAlertClick alertClick) {
		this.alertClick = alertClick;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
