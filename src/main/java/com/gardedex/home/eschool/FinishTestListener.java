/*
 * Finish-button handler that scores the last answer, works out the pass ratio, sets the pass flag
 * and submits the score.
 */
package com.gardedex.home.eschool;

import android.view.View;

import java.math.BigDecimal;

class FinishTestListener implements View.OnClickListener {
	final ESchoolTest test;

	FinishTestListener(ESchoolTest test) {
		this.test = test;
	}

	@Override
	public void onClick(View v) {
		if (test.answerView.getText().toString().equals(test.materialId))
			test.passCount++;
		BigDecimal bigDecimal1=new BigDecimal(test.passCount);
		BigDecimal bigDecimal2=new BigDecimal(test.questions.size());
		// The ratio is rounded half-up to two places: 7 of 9 gives 0.78, below the 0.8 mark, and 8
		// of 10 gives 0.80, which passes. An empty question list makes divide throw
		// ArithmeticException.
		test.score = bigDecimal1.divide(bigDecimal2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
		if (test.score >= 0.8) {
			test.isPass = "1";
		} else
			test.isPass = "0";
		test.submitScore();

	}
}
