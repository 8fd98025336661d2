/*
 * Rebuilds the chosen answer whenever an option box changes. The five boxes are read in fixed
 * order A to E and their letters are joined, so ticking the first and third gives "AC" with a
 * count of 2. The count and text are then stored on the test, and the next button is refreshed.
 */
package com.gardedex.home.eschool;

import android.widget.CompoundButton;

class AnswerCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ESchoolTest test;

	AnswerCheckListener(ESchoolTest test) {
		this.test = test;
	}

	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		String answer = "";
		int attemptCount = 0;
		if (test.checkBox1.isChecked()) {
			answer += "A";
			attemptCount++;
		}
		if (test.checkBox2.isChecked()) {
			answer += "B";
			attemptCount++;
		}
		if (test.checkBox3.isChecked()) {
			answer += "C";
			attemptCount++;
		}
		if (test.checkBox4.isChecked()) {
			answer += "D";
			attemptCount++;
		}
		if (test.checkBox5.isChecked()) {
			answer += "E";
			attemptCount++;
		}
		test.attemptCount = attemptCount;
		test.answerView.setText(answer);
		// Commas are stripped from the expected answer because the next and finish buttons compare
		// it with this comma-free letter string.
		test.materialId=test.materialId.replace(",", "");
		test.updateNextButton();
	}
}
