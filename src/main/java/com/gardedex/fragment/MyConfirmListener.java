/*
 * Calls the fragment's logout when the button is pressed, and does not use the dialog or the
 * button index.
 */
package com.gardedex.fragment;

import android.content.DialogInterface;

class MyConfirmListener implements DialogInterface.OnClickListener {
	final MyFragment fragment;

	MyConfirmListener(MyFragment fragment){
		this.fragment=fragment;
		
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.logout();
		
	}

}
