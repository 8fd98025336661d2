/*
 * Runs a quiz for one activity order, fetching one question per request and adding up the scores
 * of the checked answers. onCreate binds the views and reads the activity and order ids, then
 * loadSubjectList posts a page request. onSuccess decodes the reply and, by command, either
 * renders the question through parseQuestions or reports the total and closes. The next button
 * records the last choice, then nextQuestion requests the following page or calls submitResult
 * once currentPage equals maxPage. score and chosenScore are shared between the radio listener and
 * the closing toast, and they carry over from page to page.
 */
package com.gardedex.home.psychology;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.loading.ErrorHintView;
import com.gardedex.model.FormData;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答题活动
 */
public class AnswerActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout testLayout;
    private TextView subjectView;
    private TextView chooseView;
    Button nextButton;
    RadioButton radioA;
    RadioButton radioB;
    RadioButton radioC;
    RadioButton radioD;
    private RadioGroup radioGroup;
    /**
     * Appended to for each parsed question item.
     */
    private ArrayList questionList = new ArrayList();
    /**
     * Page numbers are kept as decimal strings because they go straight into request params and
     * are compared with equals; pageCount "1" asks for one question per page.
     */
    private String currentPage = "1";
    private String pageCount = "1";
    /**
     * Set from the reply's maxpageCount. nextQuestion submits when currentPage equals it, so
     * before the first reply arrives it stays "1".
     */
    private String maxPage = "1";
    private String activityId;
    private String activityOrderId;
    private FormData question;
    private String answerId;
    private String subject;
    private String answer1;
    private String answer2;
    private String answer3;
    private String answer4;
    String score1;
    String score2;
    String score3;
    String score4;
    /**
     * Running total of the chosen answers' scores across all pages, shown in the closing toast.
     */
    float score = 0;
    /**
     * Score of the answer checked on the current question, already included in score.
     */
    float chosenScore = 0;

    /**
     * 切换显示状态：101 内容，102 无网络，103 加载失败，104 加载中
     */
    void showState(int state) {
        // Both panes are hidden first, so each state leaves only its own pane, or only the loading
        // indicator, visible.
        errorHintView.setVisibility(View.GONE);
        testLayout.setVisibility(View.GONE);
        switch (state) {
            case 101:
                errorHintView.hideLoading();
                testLayout.setVisibility(View.VISIBLE);
                break;
            case 102:
                errorHintView.hideLoading();
                // The no-network listener shows loading itself before retrying; the load-failed
                // listener in case 103 retries directly.
                errorHintView.showNoNetwork(new AnswerLoadListener());
                break;
            case 103:
                errorHintView.hideLoading();
                errorHintView.showLoadFailed(new AnswerReloadListener());
                break;
            case 104:
                errorHintView.showLoading();
                break;
        }
    }

    /**
     * 处理答题的答案
     */
    class AnswerScoreListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // clearCheck also reports the answer it unchecks; only a checked answer counts.
            if (checkedId != -1 && !((RadioButton) group.findViewById(checkedId)).isChecked()) {
                return;
            }
            // A cleared group (-1) keeps the total but forgets the pick, so after clearCheck
            // between pages the next question's choice adds on top of the earlier ones.
            if (checkedId == -1) {
                chosenScore = 0;
                return;
            }
            // Replaces the previous pick's score instead of adding to it: if A scores 2 and C
            // scores 5, checking A gives 0-0+2=2, and switching to C gives 2-2+5=5.
            score = score - chosenScore;
            chosenScore = 0;
            switch (checkedId) {
                case R.id.question_radioA:
                    chosenScore = Float.valueOf(score1);
                    break;
                case R.id.question_radioB:
                    chosenScore = Float.valueOf(score2);
                    break;

                case R.id.question_radioC:
                    chosenScore = Float.valueOf(score3);
                    break;
                case R.id.question_radioD:
                    chosenScore = Float.valueOf(score4);
                    break;
            }
            score = score + chosenScore;
        }
    }

    /**
     * 处理重新加载按钮点击事件
     */
    class AnswerReloadListener implements ErrorHintView.OnErrorReloadListener {
        @Override
        public void onErrorReload() {
            // Retries without calling showState(104) itself; loadSubjectList shows loading when
            // the network is available.
            loadSubjectList();
        }
    }

    /**
     * 处理重新加载按钮点击事件
     */
    class AnswerLoadListener implements ErrorHintView.OnErrorUserLoadingListener {
        @Override
        public void onErrorUserLoading() {
            errorHintView.showLoading();
            loadSubjectList();
        }
    }

    /**
     * 解析题目列表
     *
     * @param jsonObject
     * @throws JSONException
     */
    private void parseQuestions(JSONObject jsonObject) throws JSONException {
        // "0" means the activity has no questions; any other value becomes maxPage.
        final String maxpageCount = jsonObject.getString("maxpageCount");
        JSONArray jsonArray = jsonObject.getJSONArray("RspMsg");
        // One FormData per reply. Each array item overwrites its slots and the fields, so the
        // views and fields end up holding the last item's values.
        question = new FormData();
        if (!"0".equals(maxpageCount)) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject question = (JSONObject) jsonArray.get(i);
                answerId = question.getString("Su_Id");
                subject = question.getString("Su_Subject");
                answer1 = question.getString("Su_Answer1");
                score1 = question.getString("Su_AnswerScore1");
                answer2 = question.getString("Su_Answer2");
                score2 = question.getString("Su_AnswerScore2");
                answer3 = question.getString("Su_Answer3");
                score3 = question.getString("Su_AnswerScore3");
                answer4 = question.getString("Su_Answer4");
                score4 = question.getString("Su_AnswerScore4");
                // FormData's setters are used as slots: name holds the id, phone the subject, then
                // each answer followed by its score.
                this.question.setName(answerId);
                this.question.setPhone(subject);
                this.question.setAddress(answer1);
                this.question.setEmail(score1);
                this.question.setRemark(answer2);
                this.question.setZip(score2);
                this.question.setCity(answer3);
                this.question.setProvince(score3);
                this.question.setCountry(answer4);
                this.question.setNote(score4);
                // C and D show again; a blank third answer hides C and D, a blank fourth answer only D.
                radioC.setVisibility(View.VISIBLE);
                radioD.setVisibility(View.VISIBLE);
                if ("".equals(answer3)) {
                    radioC.setVisibility(View.GONE);
                    radioD.setVisibility(View.GONE);
                } else if ("".equals(answer4)) {
                    radioD.setVisibility(View.GONE);
                }

                    // The subject is numbered with the current page, so page "3" shows "3、" before
                    // it.
                    subjectView.setText(currentPage + "、" + subject);
                    radioA.setText("A、" + answer1);
                    radioB.setText("B、" + answer2);
                    radioC.setText("C、" + answer3);
                    radioD.setText("D、" + answer4);
                    questionList.add(this.question);
            }
            maxPage = maxpageCount;
        } else {
            // With no questions, the answer group and the next button are hidden and only this
            // message is left.
            subjectView.setText("该类测试暂未开放测试题");
            subjectView.setGravity(Gravity.CENTER);
            subjectView.setTextColor(getResources().getColor(R.color.checked));
            radioGroup.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        }

    }

    /**
     * 初始化界面
     */
    private void initViews() {
        bindViews();
        chooseView = (TextView) findViewById(R.id.question_choose);
        nextButton = (Button) findViewById(R.id.question_next);
        nextButton.setOnClickListener(this);
        subjectView = (TextView) findViewById(R.id.question_subject);
        radioGroup = (RadioGroup) findViewById(R.id.question_radioGroup);
        radioGroup.setOnCheckedChangeListener(new AnswerScoreListener());
        radioA = (RadioButton) findViewById(R.id.question_radioA);
        radioB = (RadioButton) findViewById(R.id.question_radioB);
        radioC = (RadioButton) findViewById(R.id.question_radioC);
        radioD = (RadioButton) findViewById(R.id.question_radioD);
        // Answer clicks also reach onClick, which ignores them; scoring happens in
        // AnswerScoreListener.
        radioA.setOnClickListener(this);
        radioB.setOnClickListener(this);
        radioC.setOnClickListener(this);
        radioD.setOnClickListener(this);
        testLayout = (LinearLayout) findViewById(R.id.test_layout);
    }

    /**
     * 初始化数据
     */
    final void initData() {
        initTitleBar("答题活动");
        activityId = getIntent().getStringExtra("ac_id");
        activityOrderId = getIntent().getStringExtra("ao_id");
        // Both ids must be non-empty, otherwise the screen closes without making a request.
        if (!activityId.equals("") && !activityOrderId.equals("")) {
            loadSubjectList();
        } else {
            this.finish();
        }

    }

    private void loadSubjectList() {
        if (NetWorkCenter.isNetworkAvailable(this)) {
            showState(104);
            final HashMap<String, String> params = new HashMap<String, String>();
            String[] names = {"ac_Id", "PAGE", "PAGECOUNT"};
            params.put("ac_Id", activityId);
            params.put("PAGE", currentPage);
            params.put("PAGECOUNT", pageCount);
            postRequestOrdered("EXActivity.ashx", "getActivitySubjectList", params, names);
        } else {
            showState(102);
        }
    }

    /**
     * 点击下一题
     */
    private void nextQuestion() {
        // String compare: with maxPage "5", pages "1" to "4" advance and page "5" submits.
        if (currentPage.equals(maxPage)) {
            //计算结果
            submitResult();
        } else {
            // "2" becomes "3". The new page is requested before the selection is cleared, and the
            // view shows loading until the reply comes.
            int count = Integer.valueOf(currentPage) + 1;
            currentPage = count + "";
            loadSubjectList();
            // Clears the previous page's pick so that no radio shows as checked on the next
            // question.
            radioGroup.clearCheck();
            radioGroup.invalidate();
        }
    }

    private void submitResult() {
        showState(104);
        final HashMap<String, String> params = new HashMap<String, String>();
        String[] names = {"m_id", "ao_id", "status"};
        params.put("m_id", memberId);
        params.put("ao_id", activityOrderId);
        // Marks the order with status "3" for this member; onSuccess then toasts the score and
        // closes.
        params.put("status", "3");
        postRequestOrdered("EXActivity.ashx", "updateActivityOrdersStatus", params, names);
    }

    @Override
    public void onSuccess(String response, String CMD) {
        // Shows the content first. Any failure below, an "ABNORMAL" decode included, switches the
        // view to the load-failed state.
        showState(101);
        String meg = "";
        try {
            meg = ResponseDecoder.decode(response);
            if (meg.equals("ABNORMAL")) {
                System.out.println("解析失败");
                showState(103);
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(meg);
                    final String RspCode = jsonObject.getString("RspCod");
                    switch (RspCode) {
                        case "000000":
                            // Dispatches on the command: the status update ends the quiz, and any
                            // other command is parsed as a question page.
                            if (CMD.equals("updateActivityOrdersStatus")) {
                                Toast.makeText(this, "答题活动结束，得分" + score, Toast.LENGTH_LONG).show();
                                this.finish();
                                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            } else {
                                parseQuestions(jsonObject);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.question_next:
                // Reports the answer of the question being left, before nextQuestion moves on;
                // with nothing checked, the previous message stays.
                String text = "您上一题的选择是:";
                if (radioA.isChecked()) {
                    chooseView.setText(text + answer1 + "。");
                } else if (radioB.isChecked()) {
                    chooseView.setText(text + answer2 + "。");
                } else if (radioC.isChecked()) {
                    chooseView.setText(text + answer3 + "。");
                } else if (radioD.isChecked()) {
                    chooseView.setText(text + answer4 + "。");
                }

                nextQuestion();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psychology_test_question);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
