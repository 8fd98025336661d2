/*
 * Adds the score string of whichever radio button is now checked to the answer activity's running
 * total. It then clicks that activity's next button, so one choice both scores and advances.
 */
package com.gardedex.home.psychology;

import android.widget.RadioGroup;

class AnswerScoreListener implements RadioGroup.OnCheckedChangeListener{
	final AnswerActivity activity;
	AnswerScoreListener(AnswerActivity answerActivity) {
		this.activity=answerActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt) {
		// Buttons are tested in order A to D; when none is checked, nothing is added and no click
		// happens.
		if(activity.radioA.isChecked()){
			activity.score+=Float.valueOf(activity.score1);
			activity.nextButton.performClick();	
		}else if(activity.radioB.isChecked()){
			activity.score+=Float.valueOf(activity.score2);
			activity.nextButton.performClick();
		}else if(activity.radioC.isChecked()){
			activity.score+=Float.valueOf(activity.score3);
			activity.nextButton.performClick();
		}else if(activity.radioD.isChecked()){
			activity.score+=Float.valueOf(activity.score4);
			activity.nextButton.performClick();
		}
	}

}
