/*
 * Item click listener for EschoolInfo_Read whose onItemClick body is empty, so tapping a row does
 * nothing.
 */
package com.gardedex.home.eschool;

import android.view.View;
import android.widget.AdapterView;

class ReadItemClickNoop implements AdapterView.OnItemClickListener {

	final EschoolInfo_Read activity;

	ReadItemClickNoop(EschoolInfo_Read activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	}
}
