/*
 * Handles the "no more pages" message for a HomeMaking list: it toasts the end hint and limits the
 * list to pull-down refresh.
 */
package com.gardedex.home.venture;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gardedex.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

class ListEndHandler extends Handler{

	final HomeMaking homeMaking;

	ListEndHandler(HomeMaking homeMaking){

		this.homeMaking = homeMaking;

	}
	
	public void handleMessage(Message msg) {
		
		// Only message code 100 is handled; all others are ignored.
		if(msg.what == 100){
			
			homeMaking.listView.q();
			Toast.makeText(homeMaking.getApplicationContext(), homeMaking.getResources().getString(R.string.endhint), Toast.LENGTH_SHORT).show();
			// 当数据加载完成后，将UI状态直接设成拉动条可以下拉刷新的状态
			
			homeMaking.listView.setMode(Mode.PULL_FROM_START);
		}
	}

}
