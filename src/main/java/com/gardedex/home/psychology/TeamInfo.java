/*
 * Shows a team's name, description and remark, with the intent extra "A" choosing which team.
 * onCreate reads the extra into type, binds the views, sets the title and calls loadTeamInfo,
 * which posts the ID parameter chosen by type. onSuccess fills the views from the first element of
 * RspMsg, and showState switches between the content, no-network, load-failed, loading and no-data
 * panes.
 */
package com.gardedex.home.psychology;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 团队详情
 */
public class TeamInfo extends BaseActivity {
    private TextView nameView;
    private TextView contentView;
    private TextView remarkView;
    private RelativeLayout layout;
    /**
     * Value of the "A" extra, 0 when absent. 2 selects the 心理团队 title and ID "1"; any other value
     * selects ID "3".
     */
    private int type = 0;

    /**
     * 切换显示状态：101 内容，102 无网络，103 加载失败，104 加载中，105 无数据
     */
    void showState(int state) {
        // Each call hides both panes first, so only the pane for the given state is shown.
        errorHintView.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
        switch (state) {
            case 101:
                errorHintView.hideLoading();
                layout.setVisibility(View.VISIBLE);
                break;
            case 102:
                errorHintView.hideLoading();
                errorHintView.showNoNetwork(new TeamInfoLoadListener(this));
                break;
            case 103:
                errorHintView.hideLoading();
                errorHintView.showLoadFailed(new TeamInfoReloadListener(this));
                break;
            case 104:
                errorHintView.showLoading();
                break;
            case 105:
                errorHintView.hideLoading();
                errorHintView.showNoData();
                break;
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        bindViews();
        nameView = (TextView) findViewById(R.id.teaminfo_name);
        contentView = (TextView) findViewById(R.id.teaminfo_context);
        remarkView = (TextView) findViewById(R.id.teaminfo_remark);
        layout = (RelativeLayout) findViewById(R.id.layout);
    }

    /**
     * 获取团队信息
     */
    final void loadTeamInfo() {
        if (NetWorkCenter.isNetworkAvailable(this)) {
            showState(104);
            final HashMap<String, String> params = new HashMap<String, String>();
            String[] names = {"ID"};
            if (type == 2) {
                params.put("ID", "1");
            } else {
                params.put("ID", "3");
            }
            // names lists the single key that is sent with params.
            postRequestOrdered("EXTeamInfomation.ashx", "getTeamInfomation", params, names);
        } else {
            showState(102);
        }
    }

    @Override
    public void onError(com.b.a.b.b error, String CMD) {
        showState(103);
    }

    @Override
    public void onSuccess(String response, String CMD) {
        String meg;
        // The content pane is shown before parsing; failures below replace it with load-failed.
        showState(101);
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
                            JSONArray jsonArray = jsonObject.getJSONArray("RspMsg");
                            // Only the first team in the array is shown; an empty array throws and
                            // ends in load-failed.
                            JSONObject object = (JSONObject) jsonArray.get(0);
                            nameView.setText(object.getString("team_name"));
                            contentView.setText(object.getString("team_context"));
                            remarkView.setText("备注：\n" + object.getString("team_infomation"));
                            break;
                        // "000009" gets the no-data pane instead of load-failed.
                        case "000009":
                            showState(105);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psychology_teaminfo);
        type = getIntent().getIntExtra("A", 0);
        initViews();
        initViews();
        if (type == 2) {
            initTitleBar("心理团队");
        } else {
            initTitleBar("爱心义卖团队");
        }
        loadTeamInfo();
    }
}
