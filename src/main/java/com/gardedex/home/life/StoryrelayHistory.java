/*
 * Loads a list of story periods from the server and shows them in a pull-to-refresh list,
 * switching between the list, loading, empty, no-network and load-error views. onCreate binds the
 * views, then initList wires the adapter and listeners and calls loadStories. onSuccess parses the
 * reply to that request into MessageInfo rows in the shared stories list, which the adapter also
 * holds. showState alone decides which view is visible, and every load path ends in one of its
 * codes.
 */
package com.gardedex.home.life;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.MessageInfo;
import com.gardedex.util.AppUtils;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoryrelayHistory extends BaseActivity {

	PullToRefreshListView listView;
	ArrayList stories;
	private BaseListAdapter adapter;
	int page = 1;
	int pageCount = 1;
	Handler handler = new StoryrelayHandler(this);

	/**
	 * Both views are hidden first so each code shows one thing: 101 the list, 102 no network with
	 * a retry listener, 103 a load error with a reload listener, 104 loading, 105 empty. Any other
	 * code leaves both hidden.
	 */
	void showState(int status) {
		errorHintView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);

		switch (status) {
		case 101:
			errorHintView.hideLoading();
			listView.setVisibility(View.VISIBLE);
			break;
		case 102:
			errorHintView.hideLoading();
			errorHintView
					.showNoNetwork(new StoryrelayHistoryRetryListener(
							this));
			break;
		case 103:
			errorHintView.hideLoading();
			errorHintView
					.showLoadError(new StoryrelayHistoryReloadListener(this));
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
		listView = (PullToRefreshListView) findViewById(R.id.base_lv);
	}

	/**
	 * Must run after initViews, because it uses listView. The adapter is given the same stories
	 * list that onSuccess appends to, and Mode.BOTH allows pulling from either end of the list.
	 */
	final void initList() {
		initTitleBar("往期故事");
		stories = new ArrayList<MessageInfo>();
		adapter = new StoryrelayHistoryAdapter(this, stories, R.layout.story_item);
		listView
				.setOnRefreshListener(new StoryrelayHistoryRefreshListener(this));
		listView.setMode(Mode.BOTH);
		ListView lv = listView.getRefreshableView();
		lv.setOnItemClickListener(new StoryrelayHistoryItemClickListener(this));
		registerForContextMenu(lv);
		lv.setAdapter(adapter);

		loadStories();
	}

	final void loadStories() {
		// With no network, no request is sent and the no-network view with its retry listener is
		// shown instead.
		if (NetWorkCenter.isNetworkAvailable(this)) {
			showState(104);
			Map<String, String> mapData = new HashMap<String, String>();
			mapData.put("Date", "2015");
			postRequest("EXStorys.ashx", "getPeriods", mapData);
		} else {
			showState(102);
		}
	}

	@Override
	public void onSuccess(String req, String tag) {
		// The list is made visible before parsing, so the 105 and 103 calls below replace it; the
		// "ABNORMAL" branch also replaces it with the load error.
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
						// An empty array leaves the list hidden behind the empty view.
						if (jArray.length() == 0) {
							showState(105);
						} else {
							for (int i = 0; i < jArray.length(); i++) {
								JSONObject list = (JSONObject) jArray.get(i);

								MessageInfo info = new MessageInfo();
								// Titles are numbered by position within this reply, so the third
								// element becomes "第3期".
								info.setTitle("第" + (i + 1) + "期");
								info.setReadStatus(list
										.getString("st_Id"));
								info.setReceiver(list.getString("status"));
								info.setSender(AppUtils.formatTime(list
										.getString("sub_Time")));
								info.setContent(list.getString("st_Story"));
								info.setSendTime(list.getString("m_NickName"));
								info.setLink(list.getString("penName"));

								// Rows are appended to the existing list, and nothing here clears
								// it before a reload.
								stories.add(info);
							}

							adapter.setItems(stories);
							adapter.notifyDataSetChanged();
						}
						break;
					default:
						showState(103);
						break;
					}
				} catch (Exception e) {
					showState(103);
				}
			} else {
				System.out.println("解析失败");
				showState(103);
			}
		} catch (Exception e) {
			showState(103);
		}
		// Runs after success and after every caught failure, so the refresh indicator is dismissed
		// on every path.
		listView.onRefreshComplete();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_lv);
		initViews();
		initList();
	}

}
