/*
 * Picks one of four result texts by finding which score range holds the stored total. The texts
 * and ranges arrive as intent extras, each range written as "low-high", and the total is read as a
 * string from the Result preferences under scoreCount.
 */
package com.gardedex.home.psychology;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;

/**
 * 测试结果
 */
public class TestComplete extends BaseActivity {

    private TextView resultView;

    /**
     * 初始化界面
     */
    private void initViews() {
        bindViews();
        resultView = (TextView) findViewById(R.id.complete_result);
    }

    /**
     * 显示测试结果
     */
    private void showResult() {
        initTitleBar("测试结果");
        String result1 = getIntent().getStringExtra("P_Result1");
        String result2 = getIntent().getStringExtra("P_Result2");
        String result3 = getIntent().getStringExtra("P_Result3");
        String result4 = getIntent().getStringExtra("P_Result4");
        String score1 = getIntent().getStringExtra("P_ResultScore1");
        String score2 = getIntent().getStringExtra("P_ResultScore2");
        String score3 = getIntent().getStringExtra("P_ResultScore3");
        String score4 = getIntent().getStringExtra("P_ResultScore4");
        SharedPreferences pre = getSharedPreferences("Result", MODE_PRIVATE);
        // The total is stored as text and parsed to a float here.
        float countScore = Float.valueOf(pre.getString("scoreCount", ""));
        // Each range is split on "-" into low and high, so "10-20" gives 10 and 20.
        String[] str1 = score1.split("-");
        float lowScore1 = Float.valueOf(str1[0]);
        float highScore1 = Float.valueOf(str1[1]);
        String[] str2 = score2.split("-");
        float lowScore2 = Float.valueOf(str2[0]);
        float highScore2 = Float.valueOf(str2[1]);
        String[] str3 = score3.split("-");
        float lowScore3 = Float.valueOf(str3[0]);
        float highScore3 = Float.valueOf(str3[1]);
        String[] str4 = score4.split("-");
        float lowScore4 = Float.valueOf(str4[0]);
        float highScore4 = Float.valueOf(str4[1]);
        // The first three ranges exclude their upper bound and the fourth includes it. With ranges
        // 0-10, 10-20, 20-30 and 30-40, a total of 10 picks result2, 40 picks result4, and 45
        // falls through to 测试有误.
        if (countScore >= lowScore1 && countScore < highScore1) {
            resultView.setText(result1);
        } else if (countScore >= lowScore2 && countScore < highScore2) {
            resultView.setText(result2);
        } else if (countScore >= lowScore3 && countScore < highScore3) {
            resultView.setText(result3);
        } else if (countScore >= lowScore4 && countScore <= highScore4) {
            resultView.setText(result4);
        }else {
            resultView.setText("测试有误");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psychology_test_complete);
        initViews();
        showResult();
    }

}
