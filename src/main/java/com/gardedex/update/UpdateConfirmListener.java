/*
 * Positive button of the update prompt: closes it, then calls showDownloadDialog, which also
 * starts the download thread.
 */
package com.gardedex.update;

import android.content.DialogInterface;

/**
 * 版本升级监听器
 */
class UpdateConfirmListener implements android.content.DialogInterface.OnClickListener {
	
	final AppUpdater updater;
	
	UpdateConfirmListener(AppUpdater updater) {
		this.updater=updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		updater.showDownloadDialog();
	}

}
