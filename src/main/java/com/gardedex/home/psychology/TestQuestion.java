/*
 * Presents a quiz one question per page. The test title and id come from the intent, and
 * loadQuestions asks the EXSubject.ashx service for the page in currentPage; onSuccess fills the
 * subject and up to four answers and records maxpageCount as the page total. Checking an answer
 * makes TestQuestionCheckListener add its score to score and click next. onClick then shows the
 * choice and calls nextQuestion, which loads the following page or, on the last one, saves the
 * total and opens TestComplete.
 */
package com.gardedex.home.psychology;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.gardedex.callback.ErrorListener;
import com.gardedex.callback.ResponseListener;
import com.gardedex.model.FormData;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.ResponseDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TestQuestion extends BaseActivity implements View.OnClickListener{
	private RadioGroup radioGroup;
	RadioButton radioA,radioB,radioC,radioD;
	Button nextButton;
	FormData questionBank;
	private ArrayList questions=new ArrayList();
	/**
	 * Page of the question shown, kept as a string and raised by one in nextQuestion; with
	 * pageSize 1 each page is one question.
	 */
	private String currentPage="1";
	private String pageSize="1";
	/**
	 * Set from maxpageCount on a good reply; nextQuestion ends the test once currentPage equals it
	 * as a string.
	 */
	private String totalPages="1";
//->问题编号 ->问题主题 ->问题答案1 ->问题得分1 ->问题答案2 ->问题得分2 ->问题答案3 ->问题得分3 ->问题答案4 ->问题得分4
	private String questionId;
	private String questionSubject;
	private String answer1,answer2,answer3,answer4;
	/**
	 * Score strings for answers A to D, left package-private so the check listener can parse and
	 * add them.
	 */
	String score1,score2,score3,score4;
	float score=0;//得分总值
	private TextView subjectView;
	private TextView chooseView;
	private LinearLayout layout;//题目题干等布局
	private String testTitle;
	private String testId;
	protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.psychology_test_question);
    	testTitle=this.getIntent().getStringExtra("P_Title");
    	testId=this.getIntent().getStringExtra("P_Id");
    	initViews();
    	startTest();
    }
    //101加载完成 102无网络 103加载失败 104加载中 105无数据
    void showState(int state){
    	// Both views are hidden first, so only 101 shows the quiz and a code outside 101 to 105
    	// leaves both hidden.
    	errorHintView.setVisibility(View.GONE);
    	layout.setVisibility(View.GONE);
		switch(state){
		case 101:
			errorHintView.stopLoading();
			layout.setVisibility(View.VISIBLE);
			break;
		case 102:
			errorHintView.stopLoading();
			errorHintView.showNoNetwork(new TestQuestionLoadListener(this));
			break;
		case 103:
			errorHintView.stopLoading();
			errorHintView.showLoadFailed(new TestQuestionReloadListener(this));
			break;
		case 104:
			errorHintView.showLoading();
			break;
		case 105:
			errorHintView.stopLoading();
			errorHintView.showEmpty();
			break;
		}
	}
    /**
     * The group's change listener does the scoring; the next button and radio buttons all send
     * clicks to onClick, which acts only on the next button.
     */
    private void initViews() {
		bindViews();
    	chooseView=(TextView) findViewById(R.id.question_choose);
    	nextButton=(Button) findViewById(R.id.question_next);
    	nextButton.setOnClickListener(this);
    	subjectView=(TextView) findViewById(R.id.question_subject);
    	radioGroup=(RadioGroup) findViewById(R.id.question_radioGroup);
    	radioGroup.setOnCheckedChangeListener(new TestQuestionCheckListener(this));
    	radioA=(RadioButton) findViewById(R.id.question_radioA);
    	radioB=(RadioButton) findViewById(R.id.question_radioB);
    	radioC=(RadioButton) findViewById(R.id.question_radioC);
    	radioD=(RadioButton) findViewById(R.id.question_radioD);
    	layout=(LinearLayout) findViewById(R.id.test_layout);
    	radioA.setOnClickListener(this);
    	radioB.setOnClickListener(this);
    	radioC.setOnClickListener(this);
    	radioD.setOnClickListener(this);
	}
    /**
     * Also called by both retry actions; currentPage is not reset, so a retry reloads the page
     * that failed.
     */
    final void startTest() {
    	initTitleBar(testTitle);
    	questionBank=new FormData();
    	loadQuestions();
	}
    /**
     * Without a connection only the no-network state is set. Otherwise page, page size and test id
     * are encoded and sent, with replies going to onSuccess or onError; the plain query for page 3
     * of test 7 is PAGE=3&PAGECOUNT=1&p_id=7.
     */
    private void loadQuestions(){
		if(NetWorkCenter.isConnected(this)){
			showState(104);
			String rspParams=ResponseDecoder.encode("PAGE="+currentPage+"&PAGECOUNT="+pageSize+"&p_id="+testId);
			ApiRequest request=new ApiRequest(this);
			request.setErrorListener((ErrorListener)this);
			request.setResponseListener((ResponseListener)this);
			request.send("EXSubject.ashx", "getSubjectInfoList", rspParams);
		}else{
			showState(102);
		}
	}
    /**
     * Reaching totalPages saves score under scoreCount in the Result preferences and forwards the
     * result texts and scores to TestComplete; otherwise currentPage "2" becomes "3" and that page
     * loads.
     */
    private void nextQuestion(){
    	if(currentPage.equals(totalPages)){
    		Toast.makeText(this, "测试结束", Toast.LENGTH_LONG).show();
    		SharedPreferences.Editor editor=this.getSharedPreferences("Result", Context.MODE_PRIVATE).edit();
    		editor.putString("scoreCount", String.valueOf(score));
    		editor.commit();
    		Intent intent=new Intent(this,TestComplete.class);
    		intent.putExtra("P_Result1",this.getIntent().getStringExtra("P_Result1"));
    		intent.putExtra("P_Result2",this.getIntent().getStringExtra("P_Result2"));
    		intent.putExtra("P_Result3",this.getIntent().getStringExtra("P_Result3"));
    		intent.putExtra("P_Result4",this.getIntent().getStringExtra("P_Result4"));
    		intent.putExtra("P_ResultScore1",this.getIntent().getStringExtra("P_ResultScore1"));
    		intent.putExtra("P_ResultScore2",this.getIntent().getStringExtra("P_ResultScore2"));
    		intent.putExtra("P_ResultScore3",this.getIntent().getStringExtra("P_ResultScore3"));
    		intent.putExtra("P_ResultScore4",this.getIntent().getStringExtra("P_ResultScore4"));
            startActivity(intent);
    		finish();
    		TestQuestion.this.overridePendingTransition(R.anim.in_from_right,
                    R.anim.out_to_left);
    	}else{
    		currentPage=String.valueOf(Integer.valueOf(currentPage)+1);
    		loadQuestions();
    		// clearCheck fires the change listener, but with no button checked it adds nothing.
    		radioGroup.clearCheck();
    		radioGroup.invalidate();
    	}
    }
	@Override
	public void onError(com.b.a.b.b error, String tag) {
		showState(103);
	}
	@Override
	public void onSuccess(String rspParams, String tag) {
		// The layout is shown before parsing. A parse error, a non-success code or "ABNORMAL" then
		// switches to the failure state.
		showState(101);
		try {
			String decodeStr = ResponseDecoder.decode(rspParams);
			if (decodeStr.equals("ABNORMAL")) {
				System.out.println("解析失败");
				showState(103);
			} else {
				JSONObject json = null;
				try {
					json = new JSONObject(decodeStr);
					String rspCod = json.getString("RspCod");
					String maxPageCount = json.getString("maxpageCount");
					// Only RspCod 000000 succeeds; another code, or a missing RspCod or
					// maxpageCount, ends in state 103.
					switch (rspCod) {
					case "000000":
						JSONArray array = json.getJSONArray("RspMsg");
						// A maxpageCount of 0 shows the empty state instead of a question.
						if ("0".equals(maxPageCount)) {
							showState(105);
						} else {
							// With page size 1 one question arrives; more would each overwrite the
							// fields and views, leaving the last shown.
							for (int i = 0; i < array.length(); i++) {
								JSONObject temp = (JSONObject) array.get(i);
								questionId = temp.getString("Sb_Id");
								questionSubject = temp
										.getString("Sb_Subject");
								answer1 = temp.getString("Sb_Answer1");
								score1 = temp.getString("Sb_AnswerScore1");
								answer2 = temp.getString("Sb_Answer2");
								score2 = temp.getString("Sb_AnswerScore2");
								answer3 = temp.getString("Sb_Answer3");
								score3 = temp.getString("Sb_AnswerScore3");
								answer4 = temp.getString("Sb_Answer4");
								score4 = temp.getString("Sb_AnswerScore4");
								questionBank.setName(questionId);
								questionBank.setPhone(questionSubject);
								questionBank.setAddress(answer1);
								questionBank.setEmail(score1);
								questionBank.setRemark(answer2);
								questionBank.setZip(score2);
								questionBank.setCity(answer3);
								questionBank.setProvince(score3);
								questionBank.setCountry(answer4);
								questionBank.setNote(score4);
								subjectView
										.setText(currentPage + "、" + questionSubject);
								radioA.setText("A、" + answer1);
								radioB.setText("B、" + answer2);
								// C shows only when its text is neither blank nor the string null,
								// and D also needs C; two answers hide both.
								if (!"".equals(answer3.trim())
										&& !"null".equals(answer3)) {
									if (!"".equals(answer4.trim())
											&& !"null".equals(answer4)) {
										radioC.setVisibility(android.view.View.VISIBLE);
										radioD.setVisibility(android.view.View.VISIBLE);
										radioC.setText("C、" + answer3);
										radioD.setText("D、" + answer4);
									} else {
										radioC.setVisibility(android.view.View.VISIBLE);
										radioD.setVisibility(android.view.View.GONE);
										radioC.setText("C、" + answer3);
									}
								} else {
									radioC.setVisibility(android.view.View.GONE);
									radioD.setVisibility(android.view.View.GONE);
								}
								questions.add(questionBank);
							}
							// The page total is set only after a page with questions parses.
							totalPages=maxPageCount;
						}
						break;
					default:
						showState(103);
						break;
					}
				} catch (Exception e) {
					showState(103);
				}
			}
		} catch (Exception e) {
			showState(103);
		}
	}
	@Override
	public void onClick(View view) {
		// The choice is shown before nextQuestion loads the next page, so the text describes the
		// question just answered.
		switch(view.getId()){
		case R.id.question_next:
			if (radioA.isChecked()) {
				chooseView.setText("您上一题的选择是:" + answer1 + "。如有疑问请退出重新测试");
			} else if (radioB.isChecked()) {
				chooseView.setText("您上一题的选择是:" + answer2 + "。如有疑问请退出重新测试");
			} else if (radioC.isChecked()) {
				chooseView.setText("您上一题的选择是:" + answer3 + "。如有疑问请退出重新测试");
			} else if (radioD.isChecked()) {
				chooseView.setText("您上一题的选择是:" + answer4 + "。如有疑问请退出重新测试");
			}
			nextQuestion();
			break;
		default:
			break;
		}
	}
}
