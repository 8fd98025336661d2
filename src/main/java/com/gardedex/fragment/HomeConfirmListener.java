/*
 * Shows the district last picked through HomeChoiceListener in the fragment's label. If nothing
 * was picked, it shows whatever fragment.district already held.
 */
package com.gardedex.fragment;

import android.content.DialogInterface;

class HomeConfirmListener implements DialogInterface.OnClickListener {
	final HomeFragment fragment;

	HomeConfirmListener(HomeFragment fragment){
		this.fragment=fragment;
		
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.districtText.setText(fragment.district);
	}
}
