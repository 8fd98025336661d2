/*
 * Fetches one record from the team-information service and fills three text views from it. Until
 * the reply is parsed, the views stay hidden behind the loading, empty or error views. onCreate
 * binds the views and sets the title before loadTeamInfo sends the request. onSuccess then decodes
 * the reply and calls showState to pick the visible view.
 */
package com.gardedex.home.life;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoryrelayRule extends BaseActivity {
	private TextView remarkText;
	private TextView nameText;
	private TextView contextText;
	private RelativeLayout layout;

	/**
	 * Uses the same code scheme as the other screens here: 101 shows the layout, 102 no network,
	 * 103 load error, 104 loading, 105 empty.
	 */
	void showState(int status) {
		errorHintView.setVisibility(View.GONE);
		layout.setVisibility(View.GONE);
		switch (status) {
		case 101:
			errorHintView.hideLoading();
			layout.setVisibility(View.VISIBLE);
			break;
		case 102:
			errorHintView.hideLoading();
			errorHintView
					.showNoNetwork(new StoryrelayRuleRetryListener(this));
			break;
		case 103:
			errorHintView.hideLoading();
			errorHintView
					.showLoadError(new StoryrelayRuleReloadListener(this));
			break;
		case 104:
			errorHintView.showLoading();
			break;
		case 105:
			errorHintView.hideLoading();
			errorHintView.showEmpty();
			break;
		}
	}

	private void initViews() {
		bindViews();
		remarkText = (TextView) findViewById(R.id.teaminfo_remark);
		nameText = (TextView) findViewById(R.id.teaminfo_name);
		contextText = (TextView) findViewById(R.id.teaminfo_context);
		layout = (RelativeLayout) findViewById(R.id.layout);
	}

	final void loadTeamInfo() {
		if (NetWorkCenter.isNetworkAvailable(this)) {
			showState(104);
			Map<String, String> mapData = new HashMap<String, String>();
			// keys gives the parameter order, which postRequestOrdered receives along with the
			// map.
			String[] keys = { "ID" };
			mapData.put("ID", "2");
			postRequestOrdered("EXTeamInfomation.ashx",
					"getTeamInfomation", mapData, keys);
		} else {
			showState(102);
		}
	}

	@Override
	public void onSuccess(String req, String tag) {
		showState(101);
		try {
			String jdrsp = ResponseDecoder.decode(req);
			if (!jdrsp.equals("ABNORMAL")) {
				try {
					JSONObject obj = new JSONObject(jdrsp);
					String res = obj.getString("RspCod");
					switch (res) {
					case "000000":
						JSONArray jArray = obj.getJSONArray("RspMsg");
						// Only the first element is read. An empty array makes get(0) throw, and
						// the catch turns that into the load error.
						JSONObject list = (JSONObject) jArray.get(0);
						nameText.setText(list.getString("team_name"));
						contextText.setText(list.getString("team_context"));
						remarkText.setText(list.getString("team_infomation"));
						break;
					// This reply code is treated as no data and shows the empty view.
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
			} else {
				// The layout is hidden again and a reload is offered.
				System.out.println("解析失败");
				showState(103);
			}
		} catch (Exception e) {
			showState(103);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.psychology_teaminfo);
		initViews();
		initTitleBar("故事接龙规则");
		loadTeamInfo();
	}
}
