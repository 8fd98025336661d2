/*
 * Shows the quiz outcome from the "testResult" and "Score" extras sent by the test screen: a pass
 * image and a message with the points earned, or a fail image and message.
 */
package com.gardedex.home.eschool;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;

/**
 * 考试结果页
 */
public class ESchoolTestResult extends BaseActivity {
	private String testResult;
	private String score;
	private ImageView resultImage;
	private TextView resultText;

	private void initViews() {
		bindViews();
		resultImage = (ImageView) findViewById(R.id.eschoole_test_resultImg);
		resultText = (TextView) findViewById(R.id.eschoole_test_resultTxt);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eschool_test_questionresult);
		testResult = getIntent().getStringExtra("testResult");
		score = getIntent().getStringExtra("Score");
		initViews();
		initTitleBar("考试结果");

		// testResult is parsed as a number with a pass mark of 0.8, e.g. "0.8" passes and "0.75"
		// fails.
		if (Double.parseDouble(testResult) >= 0.8) {
			resultImage.setImageResource(R.drawable.right);
			// The Score extra is inserted as text into the message.
			resultText.setText("您已获得"+score+"积分，已记录您的综合积分档案号；"
					+ "如未获得档案号，请尽快到所在镇街道建立。");
		} else {
			resultImage.setImageResource(R.drawable.wrong);
			resultText.setText("您本次考试未通过，请再接再励！");
		}
	}
}
