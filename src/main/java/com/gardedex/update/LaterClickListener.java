/*
 * Negative button of the update prompt: only closes the dialog, so no download starts.
 */
package com.gardedex.update;

import android.content.DialogInterface;

/**
 * 稍后更新按钮监听器
 */
class LaterClickListener implements android.content.DialogInterface.OnClickListener {
	
	final AppUpdater updater;
	
	LaterClickListener(AppUpdater updater){
		this.updater=updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
