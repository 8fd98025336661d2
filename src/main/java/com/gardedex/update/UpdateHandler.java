/*
 * Handles DownloadThread messages on the Looper of the thread that created the AppUpdater. A
 * message with obj 0x01 copies updater.progress into the bar, 0x00 shows a toast and installs, and
 * any other value is ignored.
 */
package com.gardedex.update;

import android.os.Handler;
import android.os.Message;

import com.gardedex.util.ToastUtil;

/**
 * 处理下载进度和下载完成消息
 */
class UpdateHandler extends Handler {
	
	final AppUpdater updater;
	
	UpdateHandler(AppUpdater updater){
		this.updater=updater;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch ((Integer)msg.obj) {
		case 0x01:
			// 显示进度
			updater.progressBar.setProgress(updater.progress);
			break;
		case 0x00:
			ToastUtil.show(updater.context, "文件下载完成,正在安装更新");
			updater.installApk();
			break;
		default:
			break;
		}
	}
}
