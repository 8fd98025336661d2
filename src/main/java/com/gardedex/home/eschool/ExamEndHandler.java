/*
 * Handles message 100, which ExamRefreshListener posts one second after the page passes maxPage.
 */
package com.gardedex.home.eschool;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gardedex.home.R;

class ExamEndHandler extends Handler {

	final ESchoolInfo_Exam activity;

	ExamEndHandler(ESchoolInfo_Exam activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// Message codes other than 100 are ignored.
		if (message.what == 100) {
			// Calls q() on the list view, then shows the endhint string as a short toast.
			this.activity.listView.q();
			Toast.makeText(this.activity.getApplicationContext(),
					this.activity.getResources().getString(R.string.endhint), Toast.LENGTH_SHORT)
					.show();
		}

	}
}
