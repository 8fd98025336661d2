/*
 * Shows the latest story-relay entries and links to the rules, the history and a submit form.
 * onCreate sends two requests, getStartStory and getNewestStory. Their replies reach onSuccess in
 * either order and are told apart by identity: the newest reply fills the upper block and sets
 * parentId, and the other fills the lower block. Both share one showState, and storyShown keeps a
 * filled layout on screen when the other reply fails or is empty. The publish button passes
 * parentId on to AddStory.
 */
package com.gardedex.home.life;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.publish.AddStory;
import com.gardedex.util.IntentUtil;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoryrelayActivity extends BaseActivity implements View.OnClickListener {

    private TextView maxNumText;
    private TextView nicknameText, timeText, titleText, statusText,
            contentText, title1Text, time1Text, status1Text, content1Text;
    private TextView historyText;
    private TextView ruleText;
    private LinearLayout layout;
    /**
     * Id of the newest story, taken from its st_Id. It stays null until that reply is parsed and
     * is then sent as parent_Id.
     */
    private String parentId;
    /**
     * Set once either reply has filled its views; nothing here resets it.
     */
    private boolean storyShown;

    /**
     * Both story requests share this one state. Once a reply has filled its story, a failed or
     * empty other reply leaves the layout shown.
     */
    void showState(int nWhich) {
        if (storyShown && (nWhich == 103 || nWhich == 105)) {
            return;
        }
        errorHintView.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
        // 101 shows the layout, 104 loading, 102 no network, 103 failed and 105 no data.
        switch (nWhich) {
            case 101:
                errorHintView.hideLoading();
                layout.setVisibility(View.VISIBLE);
                break;
            case 104:
                errorHintView.showLoading();
                break;
            case 102:
                errorHintView.hideLoading();
                errorHintView.showNoNetwork(new StoryrelayRetryListener(
                        StoryrelayActivity.this));
                break;
            case 103:
                errorHintView.hideLoading();
                errorHintView.showLoadFailed(new StoryrelayReloadListener(this));
                break;
            case 105:
                errorHintView.hideLoading();
                errorHintView.showNoData();
                break;
        }
    }

    private void initViews() {
        bindViews();
        maxNumText = (TextView) findViewById(R.id.storyrelay_MaxNum);
        historyText = (TextView) findViewById(R.id.storyrelay_history);
        ruleText = (TextView) findViewById(R.id.storyrelay_rule);
        historyText.setOnClickListener(this);
        ruleText.setOnClickListener(this);
        contentText = (TextView) findViewById(R.id.story_item_content);
        titleText = (TextView) findViewById(R.id.story_item_title);
        // The titles in both blocks stay hidden; no reply fills them.
        titleText.setVisibility(View.GONE);
        nicknameText = (TextView) findViewById(R.id.story_item_nickname);
        timeText = (TextView) findViewById(R.id.story_item_time);
        statusText = (TextView) findViewById(R.id.story_item_status);
        content1Text = (TextView) findViewById(R.id.story_item_content1);
        title1Text = (TextView) findViewById(R.id.story_item_title1);
        title1Text.setVisibility(View.GONE);
        time1Text = (TextView) findViewById(R.id.story_item_time1);
        status1Text = (TextView) findViewById(R.id.story_item_status1);
        layout = (LinearLayout) findViewById(R.id.storyrelay_layout);

        publishButton.setOnClickListener(this);
        publishButton.setVisibility(View.VISIBLE);
    }

    final void loadStartStory() {
        if (NetWorkCenter.isNetworkAvailable(this)) {
            showState(104);
            // postRequestOrdered gets the key order separately from the map. Here the only key is
            // PAGE, fixed at page 1.
            HashMap<String, String> params = new HashMap<String, String>();
            String[] keyStrings = {"PAGE"};// 页数，第一页
            params.put("PAGE", "1");// 页数，第一页
            postRequestOrdered("EXStorys.ashx",
                    "getStartStory", params, keyStrings);
        } else {
            showState(102);
        }
    }

    final void loadNewestStory() {
        if (NetWorkCenter.isNetworkAvailable(this)) {
            showState(104);
            HashMap<String, String> params = new HashMap<String, String>();
            String[] keyStrings = {"PAGE"};// 页数，第一页
            params.put("PAGE", "1");// 页数，第一页
            postRequestOrdered("EXStorys.ashx",
                    "getNewestStory", params, keyStrings);
        } else {
            showState(102);
        }
    }

    @Override
    public void onError(com.b.a.b.b errdialog, String identity) {
        showState(103);
    }

    @Override
    public void onSuccess(String response, String identity) {
        // The layout is shown before parsing, so on success it stays visible unless a later branch
        // hides it.
        showState(101);
        try {
            String resultString = ResponseDecoder.decode(response);
            if (resultString.equals("ABNORMAL")) {
                System.out.println("解析失败");
                showState(103);
            } else {
                JSONObject jsonObject = new JSONObject(resultString);
                String rspcode = jsonObject.getString("RspCod");
                switch (rspcode) {
                    case "000000":
                        JSONArray jsonArray = jsonObject.getJSONArray("RspMsg");
                        // An empty list switches to no data, unless the other reply has already
                        // filled its views.
                        if (jsonArray.length() == 0) {
                            showState(105);
                            break;
                        }
                        if (identity.equals("getNewestStory")) {
                            JSONObject object = (JSONObject) jsonArray.get(0);
                            parentId = object.getString("st_Id");
                            // A pen name read as the text "null" is treated as absent, and only
                            // the nickname is shown. Otherwise nickname "A" with pen name "B"
                            // reads "A(B)".
                            if (object.getString("penName").equals("null")) {
                                nicknameText
                                        .setText(object.getString("m_NickName"));
                            } else {
                                nicknameText.setText(object
                                        .getString("m_NickName")
                                        + "(" + object.getString("penName") + ")");
                            }
                            // Keeps the first 10 characters of sub_Time. A shorter value throws
                            // and ends in the failed state, unless a story is already shown.
                            timeText.setText(object.getString("sub_Time")
                                    .substring(0, 10));
                            contentText.setText(object.getString("st_Story"));

                            // Status "0", "1" and "2" map to their own labels; any other value
                            // shows "不通过".
                            if ("0".equals(object.getString("status"))) {
                                statusText.setText("未录用");
                            } else if ("1".equals(object.getString("status"))) {
                                statusText.setText("已录用");
                            } else if ("2".equals(object.getString("status"))) {
                                statusText.setText("审核中");
                            } else {
                                statusText.setText("不通过");
                            }
                            maxNumText
                                    .setText("最新录用(第" + jsonObject.getString("MaxNum") + "期)");
                        } else {
                            JSONObject object = (JSONObject) jsonArray.get(0);
                            time1Text
                                    .setText("发布于："
                                            + object.getString("sub_Time")
                                            .substring(0, 10));
                            content1Text.setText(object.getString("st_Story"));
                        }
                        // Set only after the views are filled, so from then on failed or empty
                        // replies leave them shown.
                        storyShown = true;
                        break;
                    default:
                        showState(103);
                }

            }
        } catch (Exception e) {
            showState(103);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storyrelay_activity);
        initViews();
        initTitleBar("故事接龙");
        publishButton.setText("接龙投稿");
        // Both requests are sent back to back, each showing loading first, and their replies may
        // arrive in either order.
        loadStartStory();
        loadNewestStory();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_publish:
                // parentId is passed as it is, which is null if the newest reply has not been
                // parsed.
                IntentUtil.startWithExtras(this,
                        AddStory.class, new String[][]{{"parent_Id", parentId}});
                break;
            case R.id.storyrelay_rule:
                IntentUtil.start(this,
                        StoryrelayRule.class);
                break;
            case R.id.storyrelay_history:
                IntentUtil.start(this,
                        StoryrelayHistory.class);
                break;
        }
    }
}
