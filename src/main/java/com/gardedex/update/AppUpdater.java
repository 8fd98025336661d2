/*
 * App update flow. A caller builds an AppUpdater with the APK url and a context, then calls
 * onCheckResult. When it is true, a confirm dialog appears; its confirm button opens the progress
 * dialog, which starts DownloadThread. The thread writes GardeDex.apk into downloadDir and posts
 * messages to handler, which moves the progress bar from the shared progress field and calls
 * installApk when the download completes. The package-private fields are shared state between
 * these classes, and cancelled, set by the cancel button, stops the download loop.
 */
package com.gardedex.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.gardedex.home.R;
import com.gardedex.util.ToastUtil;

import java.io.File;

/**
 * 
 * 版本更新类
 * 如果有新版本，弹出选择框，选择下载进行更新。
 *
 */
public class AppUpdater implements com.gardedex.helper.ViewHelper {
	
	Context context;
	String url;
	ProgressBar progressBar;
	Dialog progressDialog;
	/**
	 * Set by DownloadThread before it writes the file; installApk reads it to find the APK.
	 */
	String downloadDir;
	// 该变量标识是否点击取消按钮，在DownloadThread中使用。
	boolean cancelled = false; 
	/**
	 * Percentage written by the download thread and read by UpdateHandler when it gets a 0x01
	 * message.
	 */
	int progress;
	
	/**
	 * Handler's no-argument constructor binds to the Looper of the constructing thread, so an
	 * AppUpdater must be created on a thread that has a Looper for progress and install messages
	 * to be handled there.
	 */
	Handler handler = new UpdateHandler(this);
	
	public AppUpdater(String url, Context context) {
		super();
		this.url = url;
		this.context = context;
	}

	/** 
	 * 弹出版本升级提示框
	 */
	private void showUpdateDialog() {
		AlertDialog.Builder builder = 
				new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light));
		builder.setTitle("软件更新");
		builder.setMessage("检测到新版本,是否下载更新");
		builder.setPositiveButton("更新", new UpdateConfirmListener(this));
		builder.setNegativeButton("稍后更新", new LaterClickListener(this));
		builder.create().show();
	}
	
	/**
	 * 开启线程下载最新版本
	 */
	private void startDownload() {
		new DownloadThread(this).start();
	}
	
	/**
	 * 更新APP
	 */
	final void installApk() {
		// Same directory and file name that DownloadThread writes to; when the file is missing,
		// nothing happens.
		File apkfile = new File(downloadDir, "GardeDex.apk");
		if (!apkfile.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		System.out.println("filepath=" + apkfile.toString() + "  " + apkfile.getPath());
		// NEW_TASK is required for startActivity when context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);				
		intent.setDataAndType(
				Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
		// Ends this app's own process right after the installer is launched.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	/**
	 * 下载APP
	 */
	protected void showDownloadDialog() {
		AlertDialog.Builder builder = 
				new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light));
		builder.setTitle("正在更新");
		View view = LayoutInflater.from(context).inflate(R.layout.common_dialog_download, null);
		// progressBar is assigned before startDownload, so it exists by the time UpdateHandler
		// first sets its progress.
		progressBar = (ProgressBar) view.findViewById(R.id.updateProgress);
		builder.setView(view);
		builder.setNegativeButton("取消", new CancelDownloadListener(this));
		progressDialog = builder.create();
		progressDialog.show();
		startDownload();
	}

	/**
	 * 检测更新
	 */
	public void onCheckResult(boolean needUpdate) {
		if (needUpdate) {
			// 弹出提示框
			showUpdateDialog();
		} else {
			// No download starts; the user only gets a toast.
			ToastUtil.show(context, "已经是新版本");
		}
	}
}
