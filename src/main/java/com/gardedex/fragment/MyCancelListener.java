/*
 * Dismisses the dialog by cancelling it, without calling logout on the fragment.
 */
package com.gardedex.fragment;

import android.content.DialogInterface;

class MyCancelListener implements DialogInterface.OnClickListener {
	final MyFragment fragment;

	MyCancelListener(MyFragment fragment){
		this.fragment=fragment;
		
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
