/*
 * Handles message code 100 by ending the running refresh, showing the end-of-list hint and
 * narrowing the list to pull-from-start only.
 */
package com.gardedex.home.eschool;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gardedex.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class EndHintHandler extends Handler{
	final ESchoolDesireSelect activity;
	EndHintHandler(ESchoolDesireSelect activity){
		this.activity=activity;
	}
	public void handleMessage(Message msg){
		// Any other message code is ignored.
		if(msg.what==100){
			activity.listView.onRefreshComplete();
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.endhint), Toast.LENGTH_SHORT).show();
			activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}
}
