/*
 * Click listener on ESchoolInfo that opens the ESchoolInfo_Exam screen through
 * IntentUtil.startActivity.
 */
package com.gardedex.home.eschool;

import android.view.View;

import com.gardedex.util.IntentUtil;

class OpenExamClick implements View.OnClickListener {

	final ESchoolInfo activity;

	OpenExamClick(ESchoolInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		IntentUtil.startActivity(this.activity, ESchoolInfo_Exam.class);
	}
}
