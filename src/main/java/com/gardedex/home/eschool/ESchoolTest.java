/*
 * Runs an online quiz for one exam config. onCreate binds the views and requests the questions
 * ("examTestQA"). onSuccess stores each question in an OrderDetail and shows the first one.
 * renderQuestion labels up to five checkboxes and attaches a per-type change listener.
 * updateNextButton either advances to the next question or, on the last one, sets up the finish
 * action. The score record reply ("addExamScoreRecord") opens the result page with score and the
 * forwarded Score extra; refusal codes show a toast and close the screen.
 */
package com.gardedex.home.eschool;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.OrderDetail;
import com.gardedex.util.IntentUtil;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ESchoolTest extends BaseActivity {

	/**
	 * Index of the question on screen; only the next-button handler advances it, after which
	 * bindQuestion reads the new entry.
	 */
	int questionIndex = 0;//问题列表序号
	int attemptCount = 0;
	/**
	 * Increased when the answer text matches materialId as the next button is pressed.
	 */
	int passCount = 0;
	/**
	 * Passed as testResult to the result page, which treats 0.8 or more as a pass.
	 */
	double score = 0;//成绩
	private String configId;
	/**
	 * Holds the current question's Correct_Answer, taken from totalPrice in bindQuestion.
	 */
	String materialId;
	private String option1Text;
	private String option2Text;
	private String option3Text;
	private String option4Text;
	private String option5Text;
	private String questionType;
	private String questionText;
	/**
	 * Sent unchanged as the isPass parameter by submitScore.
	 */
	String isPass;
	ArrayList questions;
	private TextView questionView;
	TextView answerView;
	Button nextButton;
	CheckBox checkBox1;
	CheckBox checkBox2;
	CheckBox checkBox3;
	CheckBox checkBox4;
	CheckBox checkBox5;
	private RelativeLayout contentLayout;
	/**
	 * Holds the five boxes in order so the next-button handler can reset them in a loop.
	 */
	private ArrayList checkBoxes = new ArrayList();

	/**
	 * 显示界面状态
	 */
	void showState(int state) {
		errorHintView.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);

		switch (state) {
		case 101:
			errorHintView.reset();
			contentLayout.setVisibility(View.VISIBLE);
			break;
		case 102:
			errorHintView.reset();
			errorHintView.showNoNetwork(new TestRetryListener(this));
			break;
		case 103:
			errorHintView.reset();
			errorHintView.showLoadFailed(new TestReloadListener(this));
			break;
		case 104:
			errorHintView.showLoading();
			break;
		case 105:
			errorHintView.reset();
			errorHintView.showEmpty();
			break;
		}
	}

	private void initViews() {
		bindViews();

		questionView = (TextView) findViewById(R.id.eschool_test_QA);
		answerView = (TextView) findViewById(R.id.eschool_test_answer);

		checkBox1 = (CheckBox) findViewById(R.id.eschool_test_cb1);
		checkBox2 = (CheckBox) findViewById(R.id.eschool_test_cb2);
		checkBox3 = (CheckBox) findViewById(R.id.eschool_test_cb3);
		checkBox4 = (CheckBox) findViewById(R.id.eschool_test_cb4);
		checkBox5 = (CheckBox) findViewById(R.id.eschool_test_cb5);

		checkBoxes.add(checkBox1);
		checkBoxes.add(checkBox2);
		checkBoxes.add(checkBox3);
		checkBoxes.add(checkBox4);
		checkBoxes.add(checkBox5);

		nextButton = (Button) findViewById(R.id.eschool_test_next);
		// Kept hidden until updateNextButton shows it.
		nextButton.setVisibility(View.GONE);

		contentLayout = (RelativeLayout) findViewById(R.id.relative);
	}

	final void loadQuestions() {
		if (NetWorkCenter.isNetworkAvailable(ESchoolTest.this)) {
			// A fresh list for each request, so onSuccess always appends into an empty one.
			questions = new ArrayList();

			String configId = this.configId;
			showState(104);

			HashMap<String, String> params = new HashMap<String, String>();
			String[] sortedKeys = new String[] { "Config_Id", "member_Id" };
			params.put("Config_Id", configId);
			params.put("member_Id", memberId);
			postRequestOrdered("EXExamUserTest.ashx", "examTestQA", params,
					sortedKeys);
		} else {
			showState(102);
		}
	}
	
	final void bindQuestion() {
		// OrderDetail fields are reused: couponCode is the question type, createTime the text,
		// updateTime through invoiceType are answers 1 to 5, and totalPrice the correct answer.
		questionType = ((OrderDetail) questions.get(questionIndex))
				.getCouponCode();
		questionText = ((OrderDetail) questions.get(questionIndex))
				.getCreateTime();
		option1Text = ((OrderDetail) questions.get(questionIndex))
				.getUpdateTime();
		option2Text = ((OrderDetail) questions.get(questionIndex))
				.getRefundStatus();
		option3Text = ((OrderDetail) questions.get(questionIndex))
				.getRefundReason();
		option4Text = ((OrderDetail) questions.get(questionIndex))
				.getInvoiceTitle();
		option5Text = ((OrderDetail) questions.get(questionIndex))
				.getInvoiceType();
		materialId = ((OrderDetail) questions.get(questionIndex))
				.getTotalPrice();

		renderQuestion();
	}

	private void renderQuestion() {
		// Type "1" gets a ChoiceCheckListener and every other type an AnswerCheckListener. A new
		// listener per question replaces the one left on each box.
		if (((OrderDetail) questions.get(questionIndex)).getCouponCode()
				.equals("1")) {
			questionView
					.setText(String.valueOf(questionIndex + 1)
							+ "、"
							+ ((OrderDetail) questions.get(questionIndex))
									.getCreateTime());
			ChoiceCheckListener choiceCheckListener = new ChoiceCheckListener(this);
			checkBox1.setOnCheckedChangeListener(choiceCheckListener);
			checkBox2.setOnCheckedChangeListener(choiceCheckListener);
			checkBox3.setOnCheckedChangeListener(choiceCheckListener);
			checkBox4.setOnCheckedChangeListener(choiceCheckListener);
			checkBox5.setOnCheckedChangeListener(choiceCheckListener);
		} else {
			questionView
					.setText(String.valueOf(questionIndex + 1)
							+ "、"
							+ ((OrderDetail) questions.get(questionIndex))
									.getCreateTime());
			AnswerCheckListener checkListener = new AnswerCheckListener(this);
			checkBox1.setOnCheckedChangeListener(checkListener);
			checkBox2.setOnCheckedChangeListener(checkListener);
			checkBox3.setOnCheckedChangeListener(checkListener);
			checkBox4.setOnCheckedChangeListener(checkListener);
			checkBox5.setOnCheckedChangeListener(checkListener);
		}

		checkBox1.setText(option1Text);
		checkBox2.setText(option2Text);
		checkBox3.setText(option3Text);
		checkBox4.setText(option4Text);
		checkBox5.setText(option5Text);

		// Boxes 3 to 5 are made visible first because the previous question may have hidden them.
		checkBox3.setVisibility(View.VISIBLE);
		checkBox4.setVisibility(View.VISIBLE);
		checkBox5.setVisibility(View.VISIBLE);
		// Hiding cascades from the first empty option, e.g. if option 3 is "" boxes 3 to 5 are
		// hidden even when option 4 has text. An option counts as empty when it is "" or the
		// literal text "null".
		if ("".equals(option3Text) || "null".equals(option3Text)) {
			checkBox3.setVisibility(View.GONE);
			checkBox4.setVisibility(View.GONE);
			checkBox5.setVisibility(View.GONE);
		} else if ("".equals(option4Text) || "null".equals(option4Text)) {
			checkBox4.setVisibility(View.GONE);
			checkBox5.setVisibility(View.GONE);
		} else if ("".equals(option5Text) || "null".equals(option5Text)) {
			checkBox5.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSuccess(String response, String method) {

		showState(101);
		try {
			String json = ResponseDecoder.decode(response);
			if (json.equals("ABNORMAL")) {
				System.out.println("解析失败");
				showState(103);
			} else {
				JSONObject jsonObj = new JSONObject(json);
				String rspcode = jsonObj.getString("RspCod");
				switch (rspcode) {
				case "000000":
					// The method name tells the replies apart: "examTestQA" loads questions, and
					// any other method (the score record) moves on to the result page.
					if (method.equals("examTestQA")) {
						JSONArray courseArr = jsonObj.getJSONArray("RspMsg");
						// An empty question array shows the empty state, and no question is bound.
						if (courseArr.length() == 0) {
							showState(105);
						} else {
							for (int i = 0; i < courseArr.length(); i++) {
								JSONObject temp = courseArr.getJSONObject(i);

								OrderDetail orderDisplay = new OrderDetail();

								// Qa_Id, Difficulty and Material_Id are stored in remark, freight
								// and discount; bindQuestion does not read them.
								orderDisplay.setRemark(temp.getString("Qa_Id"));//问题Id
								orderDisplay.setCreateTime(temp
										.getString("Question"));// 问题
								orderDisplay.setUpdateTime(temp
										.getString("Answer1"));// 答案1
								orderDisplay.setRefundStatus(temp
										.getString("Answer2"));// 答案2
								orderDisplay.setRefundReason(temp
										.getString("Answer3"));// 答案3
								orderDisplay.setInvoiceTitle(temp
										.getString("Answer4"));// 答案4
								orderDisplay.setInvoiceType(temp
										.getString("Answer5"));// 答案5
								orderDisplay.setCouponCode(temp
										.getString("Ex_Type"));// 问题类型
								orderDisplay.setTotalPrice(temp
										.getString("Correct_Answer"));// 问题答案
								orderDisplay.setFreight(temp
										.getString("Difficulty"));// 难度
								orderDisplay.setDiscount(temp
										.getString("Material_Id"));// 问题出处

								questions.add(orderDisplay);
							}
							// questionIndex is 0 here, so the first question is shown.
							bindQuestion();
						}
					} else {
						// score becomes text through String.valueOf, e.g. 0.8 gives "0.8", which
						// the result page parses back. The Score extra from the paper list is
						// forwarded unchanged.
						IntentUtil.startActivity(ESchoolTest.this,
								ESchoolTestResult.class, new String[][] {
										{
												"testResult",
												new StringBuilder(String
														.valueOf(score))
														.toString() },
										{
												"Score",
												getIntent().getStringExtra(
														"Score") } });
						// Closing the quiz means going back from the result page does not return
						// to it.
						finish();
					}
					break;
				// Codes 000101 to 000103 each show their message and close the quiz; any other
				// unknown code shows the failed state.
				case "000101":
					ToastUtil.show(this, "考试已通过");
					finish();
					break;
				case "000102":
					ToastUtil.show(this, "积分已达上限");
					finish();
					break;
				case "000103":
					ToastUtil.show(this, "本周考试次数已达上限");
					finish();
					break;
				default:
					showState(103);
				}
			}
		} catch (Exception e) {

			// Any JSON error, such as a missing answer field, shows the failed state.
			showState(103);
		}

	}

	// 更新下一步按钮状态
	public void updateNextButton() {
		// On the last question, e.g. index 4 of 5, the button finishes the test; otherwise it
		// moves to the next question.
		nextButton.setVisibility(View.VISIBLE);
		if (questionIndex + 1 == questions.size()) {
			nextButton.setText("测试完成");
			nextButton.setOnClickListener(new FinishTestListener(this));
		} else {
			nextButton.setText("下一题");
			nextButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The answer view's text must equal the stored correct answer exactly to count
					// as passed.
					if (answerView.getText().toString().equals(materialId)) passCount++;
					questionIndex++;
					answerView.setVisibility(View.GONE);
					nextButton.setVisibility(View.GONE);
					// Unchecking still notifies the listeners attached for the finished question,
					// because bindQuestion only replaces them afterwards.
					for (int i = 0; i < checkBoxes.size(); i++) {
						((CheckBox) checkBoxes.get(i)).setChecked(false);
						((CheckBox) checkBoxes.get(i)).setEnabled(true);
					}

					bindQuestion();
				}
			});
		}
	}

	// 提交成绩
	protected void submitScore() {
		if (NetWorkCenter.isNetworkAvailable(ESchoolTest.this)) {

			showState(104);

			HashMap<String, String> params = new HashMap<String, String>();

			// Gives postRequestOrdered the parameter order, since the HashMap has none.
			String[] sortedKeys = new String[] { "Config_Id", "M_Id", "isPass" };
			params.put("Config_Id", getIntent().getStringExtra("Config_Id"));
			params.put("M_Id", memberId);
			params.put("isPass", isPass);
			postRequestOrdered("EXExamUserTest.ashx", "addExamScoreRecord",
					params, sortedKeys);
		} else {
			showState(102);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eschool_test_question);
		try {
			// configId stays null if the extra is missing; loadQuestions sends it as Config_Id.
			configId = getIntent().getStringExtra("Config_Id");
		} catch (Exception e) {

		}

		initViews();
		// The title is set after initViews, once bindViews has run.
		initTitleBar("在线考试");
		loadQuestions();
	}
}
