/*
 * Item click listener attached to the ESchoolTutorialRecord list and keeping that screen in its
 * record field; position and id are ignored.
 */
package com.gardedex.home.eschool;

import android.view.View;
import android.widget.AdapterView;

//电校

class RecordItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final ESchoolTutorialRecord record;

	RecordItemClickListener(ESchoolTutorialRecord record) {
		super();
		this.record = record;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// record items do nothing when clicked
	}
}
