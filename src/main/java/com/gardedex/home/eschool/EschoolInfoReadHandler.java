/*
 * Handles message 100 for EschoolInfo_Read by ending the running refresh and showing the end hint
 * toast. Unlike RecordHandler and TutorialListHandler, it leaves the list mode unchanged, so
 * pull-up stays available.
 */
package com.gardedex.home.eschool;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gardedex.home.R;

class EschoolInfoReadHandler extends Handler{

	final EschoolInfo_Read read;
	
	EschoolInfoReadHandler(EschoolInfo_Read read){
		super();
		this.read = read;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// 100: no more pages to load
		 if (msg.what == 100) {
			 read.listView.onRefreshComplete();
			Toast.makeText(read.getApplicationContext(), read.getResources().getString(R.string.endhint), Toast.LENGTH_SHORT)
					.show();
		}
	}
}
