/*
 * Adds the score string for the checked answer, read as a float, to the quiz total and clicks
 * next, so a single tap both scores and advances. With no button checked, as after clearCheck, it
 * does nothing.
 */
package com.gardedex.home.psychology;

import android.widget.RadioGroup;

class TestQuestionCheckListener implements RadioGroup.OnCheckedChangeListener{
	final TestQuestion question;
	TestQuestionCheckListener(TestQuestion testQuestion) {
		this.question=testQuestion;
	}

	@Override
	public void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt) {
		if(question.radioA.isChecked()){
			question.score+=Float.valueOf(question.score1);
			question.nextButton.performClick();	
		}else if(question.radioB.isChecked()){
			question.score+=Float.valueOf(question.score2);
			question.nextButton.performClick();
		}else if(question.radioC.isChecked()){
			question.score+=Float.valueOf(question.score3);
			question.nextButton.performClick();
		}else if(question.radioD.isChecked()){
			question.score+=Float.valueOf(question.score4);
			question.nextButton.performClick();
		}
	}

}
