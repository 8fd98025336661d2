/*
 * Click handler on the test guidance screen that opens login when the member id is empty.
 * Otherwise it starts the question screen, forwarding the test title and id, the four result texts
 * and the four result scores it was given.
 */
package com.gardedex.home.psychology;

import android.content.Intent;
import android.view.View;

import com.gardedex.home.R;
import com.gardedex.my.Login;
import com.gardedex.util.IntentUtil;

class TestGuidanceClickListener implements View.OnClickListener{
	final TestGuidance guidance;
	TestGuidanceClickListener(TestGuidance testGuidance) {
		this.guidance=testGuidance;
	}

	@Override
	public void onClick(View v) {
		if(!"".equals(guidance.memberId)){
			Intent intent = new Intent(guidance, TestQuestion.class);
			// Each extra is copied as a string from the guidance intent, so a missing extra is
			// passed on as null.
			intent.putExtra("P_Title",guidance.getIntent().getStringExtra("P_Title"));
			intent.putExtra("P_Id",guidance.getIntent().getStringExtra("P_Id"));
			intent.putExtra("P_Result1",guidance.getIntent().getStringExtra("P_Result1"));
			intent.putExtra("P_Result2",guidance.getIntent().getStringExtra("P_Result2"));
			intent.putExtra("P_Result3",guidance.getIntent().getStringExtra("P_Result3"));
			intent.putExtra("P_Result4",guidance.getIntent().getStringExtra("P_Result4"));
			intent.putExtra("P_ResultScore1",guidance.getIntent().getStringExtra("P_ResultScore1"));
			intent.putExtra("P_ResultScore2",guidance.getIntent().getStringExtra("P_ResultScore2"));
			intent.putExtra("P_ResultScore3",guidance.getIntent().getStringExtra("P_ResultScore3"));
			intent.putExtra("P_ResultScore4",guidance.getIntent().getStringExtra("P_ResultScore4"));
			guidance.startActivity(intent);
			// Finishing the guidance screen keeps it off the back stack once the questions start,
			// and the slide animation is applied right after finish.
			guidance.finish();
	        guidance.overridePendingTransition(R.anim.in_from_right,
	                R.anim.out_to_left);
		}else{
			IntentUtil.start(guidance, Login.class);
		}
	}

}
