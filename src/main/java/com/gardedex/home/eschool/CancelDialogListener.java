/*
 * Dialog button handler that only cancels the dialog; its click never touches the held guidance
 * activity.
 */
package com.gardedex.home.eschool;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener{
	final ESchoolTesPaperGuidance guidance;
	CancelDialogListener(ESchoolTesPaperGuidance guidance){
		this.guidance=guidance;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
}
