/*
 * Handles message 100, which TrainingRefreshListener posts one second after the page passes
 * maxPage.
 */
package com.gardedex.home.eschool;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gardedex.home.R;

class TrainingEndHandler extends Handler {

	final ESchoolDesireSelectTraining activity;

	TrainingEndHandler(ESchoolDesireSelectTraining activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// Message codes other than 100 are ignored.
		if (message.what == 100) {
			this.activity.listView.q();
			Toast.makeText(this.activity.getApplicationContext(),
					this.activity.getResources().getString(R.string.endhint), Toast.LENGTH_SHORT)
					.show();
			// Unlike ExamEndHandler, it also passes PULL_FROM_START to the list view's a(); a
			// later pull-down in TrainingRefreshListener sets the mode back to BOTH.
			this.activity.listView.a(com.handmark.pulltorefresh.library.g.PULL_FROM_START);
		}

	}
}
