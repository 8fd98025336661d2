/*
 * Dialog button handler that only cancels the dialog, so the district chosen in it is never
 * applied to the label.
 */
package com.gardedex.fragment;

import android.content.DialogInterface;

class HomeCancelListener implements DialogInterface.OnClickListener {
	final HomeFragment fragment;

	HomeCancelListener(HomeFragment fragment){
		this.fragment=fragment;
		
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
