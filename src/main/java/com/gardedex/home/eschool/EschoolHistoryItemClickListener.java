/*
 * Item click listener for an EschoolData list; it keeps the screen in its data field, and its
 * callback ignores the position and id it is given.
 */
package com.gardedex.home.eschool;

import android.view.View;
import android.widget.AdapterView;

//电校

class EschoolHistoryItemClickListener implements android.widget.AdapterView.OnItemClickListener{

	final EschoolData data;
	
	EschoolHistoryItemClickListener(EschoolData data){
		super();
		this.data = data;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// items do nothing when clicked
	}

}
