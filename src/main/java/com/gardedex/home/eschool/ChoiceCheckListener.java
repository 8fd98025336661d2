/*
 * Makes the five checkboxes on the test screen behave as a single choice, writes the chosen letter
 * to the answer view, and shows or hides the next button depending on the result. Results go back
 * through the test screen's answerView, attemptCount and nextButton fields.
 */
package com.gardedex.home.eschool;

import android.view.View;
import android.widget.CompoundButton;

import com.gardedex.home.R;

//电校

class ChoiceCheckListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {

	final ESchoolTest context;

	ChoiceCheckListener(ESchoolTest eschooltest) {
		super();
		context = eschooltest;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		String answer = "";
		// Both locals start empty, so an uncheck event (isChecked false) leaves answer "" and
		// attemptCount 0.
		int attemptCount = 0;
		if (isChecked) {
			buttonView.setChecked(true);

			// only one option stays checked
			if (buttonView.getId() == R.id.eschool_test_cb1) {
				context.checkBox1.setChecked(true);
				context.checkBox2.setChecked(false);
				context.checkBox3.setChecked(false);
				context.checkBox4.setChecked(false);
				context.checkBox5.setChecked(false);

				// Box one maps to A, two to B, and so on through five to E; checking box three
				// yields answer "C" and attemptCount 1.
				answer += "A";
				attemptCount += 1;
			}
			if (buttonView.getId() == R.id.eschool_test_cb2) {
				context.checkBox1.setChecked(false);
				context.checkBox2.setChecked(true);
				context.checkBox3.setChecked(false);
				context.checkBox4.setChecked(false);
				context.checkBox5.setChecked(false);

				answer += "B";
				attemptCount += 1;
			}
			if (buttonView.getId() == R.id.eschool_test_cb3) {
				context.checkBox1.setChecked(false);
				context.checkBox2.setChecked(false);
				context.checkBox3.setChecked(true);
				context.checkBox4.setChecked(false);
				context.checkBox5.setChecked(false);

				answer += "C";
				attemptCount += 1;
			}
			if (buttonView.getId() == R.id.eschool_test_cb4) {
				context.checkBox1.setChecked(false);
				context.checkBox2.setChecked(false);
				context.checkBox3.setChecked(false);
				context.checkBox4.setChecked(true);
				context.checkBox5.setChecked(false);

				answer += "D";
				attemptCount += 1;
			}
			if (buttonView.getId() == R.id.eschool_test_cb5) {
				context.checkBox1.setChecked(false);
				context.checkBox2.setChecked(false);
				context.checkBox3.setChecked(false);
				context.checkBox4.setChecked(false);
				context.checkBox5.setChecked(true);

				answer += "E";
				attemptCount += 1;
			}
		}
		context.answerView.setText(answer);
		// attemptCount is overwritten on every event rather than added to, so it is 1 after a
		// matching check and 0 after an uncheck.
		context.attemptCount = attemptCount;
		// With attemptCount 1 the test screen refreshes its next button; with 0 the button is
		// hidden with GONE, so it takes no space in the layout.
		if (context.attemptCount > 0) {
			context.updateNextButton();
		} else {
			context.nextButton.setVisibility(View.GONE);
		}
	}
}
