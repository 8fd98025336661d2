/*
 * Background download of updater.url to downloadDir/GardeDex.apk, run only when external storage
 * is mounted. It reads 1024-byte chunks, stores the percentage done in updater.progress and sends
 * a 0x01 message after each read. At end of stream it dismisses the progress dialog and sends
 * 0x00, which leads to installation. When cancelled is set, the loop ends without the 0x00
 * message. The file, stream and connection are closed in nested finally blocks, and URL or I/O
 * errors are printed.
 */
package com.gardedex.update;

import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载线程
 */
public class DownloadThread extends Thread {
	
	final AppUpdater updater;

	public DownloadThread(AppUpdater updater) {
		super();
		this.updater = updater;
	}

	@Override
	public void run() {
		super.run();
		try {
			// 判断SD卡是否存在，并且是否具有读写权限
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// 获得存储卡的路径 
				String sdRoot = Environment.getExternalStorageDirectory() + "/"; 
				// 下载文件存放目录
				updater.downloadDir = sdRoot + "download";
				URL url = new URL(updater.url); 
				// 创建连接 
				HttpURLConnection conn = (HttpURLConnection) url.openConnection(); 
				try {
				conn.setReadTimeout(5000); 
				conn.setRequestMethod("GET"); 
				conn.setRequestProperty("Charser", "GBK,utf-8;q=0.7,*;q=0.3");
				// 获得文件的长度
				int contentLength = conn.getContentLength(); 
				// 获得输入流 
				InputStream is = conn.getInputStream(); 
				try {
				File file = new File(updater.downloadDir); 
				// 判断文件目录是否存在
				if (!file.exists()) { 
				    // mkdir creates only the final level, "download", under the storage root.
				    file.mkdir(); 
				} 
				File apkFile = new File(updater.downloadDir, "GardeDex.apk"); 
				FileOutputStream fos = new FileOutputStream(apkFile); 
				try {
				int count = 0; 
				// 缓存
				byte buf[] = new byte[1024]; 
				do { 
				    int numread = is.read(buf); 
				    // numread is -1 at end of stream, so the last progress value is computed from
				    // a count one lower. Example: 2048 of 4096 bytes gives (2048/4096)*100 = 50.
				    // When the server sends no length, getContentLength returns -1 and the
				    // percentage comes out negative.
				    count += numread; 
				    // 计算进度条位置，和进度条进行交互
				    updater.progress = (int) (((float) count / contentLength) * 100);
				    Message msg = new Message(); 
				    // 0x01表示更新下载进度
				    msg.obj = 0x01; 
				    updater.handler.sendMessage(msg); 
				    // End of stream, reached only without a cancel; the 0x00 message is what
				    // triggers installApk.
				    if (numread <= 0) { 
				        // 关闭进度条，通知handler下载任务完成，并执行更新
				    	updater.progressDialog.dismiss();
				        Message msg1 = new Message(); 
				        // 0x00表示下载任务完成
				        msg1.obj = 0x00; 
				        updater.handler.sendMessage(msg1); 
				        break; 
				    } 
				    // 写入文件 
				    fos.write(buf, 0, numread); 
				} while (!updater.cancelled); // 点击取消，停止下载。
				} finally {
				// 关闭输入流，文件流
				fos.close(); 
				}
				} finally {
				is.close(); 
				}
				} finally {
				conn.disconnect();
				}
			}
		} catch (MalformedURLException e) { 
			e.printStackTrace(); 
		} catch (IOException e) { 
			e.printStackTrace(); 
		}
	}

}
