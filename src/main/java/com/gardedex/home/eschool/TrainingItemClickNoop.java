/*
 * Item click listener for ESchoolDesireSelectTraining whose onItemClick body is empty, so tapping
 * a row does nothing.
 */
package com.gardedex.home.eschool;

import android.view.View;
import android.widget.AdapterView;

class TrainingItemClickNoop implements AdapterView.OnItemClickListener {

	final ESchoolDesireSelectTraining activity;

	TrainingItemClickNoop(ESchoolDesireSelectTraining activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	}
}
