/*
 * Forwards a click on its view to submitMessage of the AddActivityMessageInfo it was built with.
 */
package com.gardedex.publish;

import android.view.View;

class ActivityMessageClickListener implements View.OnClickListener {
	   final AddActivityMessageInfo activity;

	    ActivityMessageClickListener(AddActivityMessageInfo activity) {
	       this.activity = activity;
	    }
	@Override
	public void onClick(View v) {
		activity.submitMessage();		
	}

}
