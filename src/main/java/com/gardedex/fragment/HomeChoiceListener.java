/*
 * Stores the tapped entry of fragment.districts as the pending district, and HomeConfirmListener
 * later copies it into the label.
 */
package com.gardedex.fragment;

import android.content.DialogInterface;

class HomeChoiceListener implements DialogInterface.OnClickListener{
	final HomeFragment fragment;

	HomeChoiceListener(HomeFragment fragment){
		this.fragment=fragment;
		
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.district = fragment.districts[which];
	}
}
