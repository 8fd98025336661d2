/*
 * Cancel button of the download dialog: closes it and sets updater.cancelled, which stops
 * DownloadThread's loop after its current chunk.
 */
package com.gardedex.update;

import android.content.DialogInterface;

/**
 * 取消下载按钮监听器
 */
class CancelDownloadListener implements android.content.DialogInterface.OnClickListener {
	
	final AppUpdater updater;
	
	CancelDownloadListener(AppUpdater updater){
		this.updater=updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		updater.cancelled = true;
	}
}
