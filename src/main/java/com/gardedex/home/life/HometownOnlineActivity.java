/*
 * Shows a pull-to-refresh list of posted messages of one type and lets a logged-in member publish
 * a new one. initData reads the type extra, picks the title, wires the adapter over the shared
 * items list and calls loadPage. The reply arrives in onSuccess, which appends the parsed rows to
 * items, recomputes pageCount from the reported total and refreshes the adapter. Every path
 * through onSuccess ends the refresh animation.
 */
package com.gardedex.home.life;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.callback.ErrorListener;
import com.gardedex.callback.ResponseListener;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.UserInfo;
import com.gardedex.my.Login;
import com.gardedex.publish.AddActivityMessageInfo;
import com.gardedex.publish.AddWeekend;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.IntentUtil;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HometownOnlineActivity extends BaseActivity implements
        View.OnClickListener {

	PullToRefreshListView listView;

	private BaseListAdapter adapter;
	/**
	 * Backing list for the adapter; onSuccess appends to it, and nothing here clears it after
	 * initData.
	 */
	ArrayList items = new ArrayList();
	int page = 1;
	private String pageSize = "10";
	/**
	 * Number of pages, recomputed from maxpageCount on each successful load.
	 */
	int pageCount = 1;
	private String type = "1";

	/**
	 * Each state first hides both views: 101 shows the list, 104 loading, 102 no network, 103
	 * failed and 105 no data.
	 */
	void showState(int state) {
		errorHintView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		switch (state) {
		case 101:
			errorHintView.hideLoading();
			listView.setVisibility(View.VISIBLE);
			break;
		case 103:
			errorHintView.hideLoading();
			errorHintView.showLoadFailed(new HometownOnlineRetryListener(
					HometownOnlineActivity.this));
			break;
		case 102:
			errorHintView.hideLoading();
			errorHintView.showNoNetwork(new HometownOnlineReloadListener(
					HometownOnlineActivity.this));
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

	private void initViews() {
		bindViews();
		publishButton.setVisibility(View.VISIBLE);
		publishButton.setText("发布需求");
		publishButton.setOnClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.base_lv);
	}

	Handler handler = new HometownOnlineHandler(this);

	final void initData() {
		// The launching intent must carry a type extra. "1" gives the baoche title; any other
		// value gives the train title.
		type = getIntent().getStringExtra("type");
		if (type.equals("1"))
			initTitleBar(getResources().getString(R.string.baoche));
		else
			initTitleBar(getResources().getString(R.string.train_title));
		items = new ArrayList();
		adapter = new HometownOnlineAdapter(HometownOnlineActivity.this, items,
				R.layout.home_desire_item);
		listView.setOnRefreshListener(new HometownOnlineRefreshListener(
				HometownOnlineActivity.this));
		// BOTH enables pulling from either end; the refresh listener decides what each pull does.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		ListView lv = listView.getRefreshableView();
		lv.setOnItemClickListener(new HometownOnlineItemClickListener(this));
		registerForContextMenu(lv);
		lv.setAdapter(adapter);
		loadPage();
	}

	final void loadPage() {
		if (NetWorkCenter.isNetworkAvailable(this)) {
			showState(104);
			// With type 1, page 1 and size 10, this is "TYPE=1&MID=&PAGE=1&PAGECOUNT=10" before
			// encoding.
			String params = "TYPE=" + type + "&MID=&PAGE=" + page
					+ "&PAGECOUNT=" + pageSize;
			params = ResponseDecoder.encode(params);
			ApiRequest dApiRequest = new ApiRequest(this);
			dApiRequest.setResponseListener((ResponseListener) this);
			dApiRequest.setErrorListener((ErrorListener) this);
			dApiRequest.send("EXActivity.ashx",
					"getActivityMessageInfo", params);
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
		// The list is shown first; later branches may swap it for the no-data or failed state.
		showState(101);
		try {
			String resultString = ResponseDecoder.decode(response);
			if (resultString.equals("ABNORMAL")) {
				System.out.println("解析失败");
				showState(103);
			} else {
				try {
					JSONObject jsonObject = new JSONObject(resultString);
					String rspcode = jsonObject.getString("RspCod");
					String maxPageCount = jsonObject.getString("maxpageCount");
					switch (rspcode) {
					case "000000":
						// A total of "0" shows the no-data state and leaves items untouched.
						if (maxPageCount.equals("0")) {
							showState(105);
						} else {
						JSONArray jsonArray = jsonObject
								.getJSONArray("RspMsg");
						for (int i = 0; i < jsonArray.length(); i++) {
							UserInfo item = new UserInfo();
							JSONObject object = (JSONObject) jsonArray.get(i);
							String id = object.getString("Am_Id");
							String title = object.getString("Am_title");
							String nickName = object.getString("NickName");
							String time = object.getString("Am_time");
							String content = object.getString("Am_content");
							// Every "T" in the time is replaced with a space.
							String times=time.replace("T", " ");
							// UserInfo slots carry the message fields: id in avatar, time in
							// birthday, title in gender, nickname in city and content in province.
							item.setAvatar(id);
							item.setBirthday(times);
							item.setGender(title);
							item.setCity(nickName);
							item.setProvince(content);
							items.add(item);
						}
						// Rounds up. A total of 23 with size 10 gives 23 % 10 = 3, so 23 / 10 + 1
						// = 3 pages; a total of 20 gives exactly 2.
						if (Integer.parseInt(maxPageCount) % Integer.parseInt(pageSize) == 0) {
							pageCount = Integer.parseInt(maxPageCount)/ Integer.parseInt(pageSize);
						} else {
							pageCount = Integer.parseInt(maxPageCount)/ Integer.parseInt(pageSize) + 1;
						}
						adapter.setItems(items);
						adapter.notifyDataSetChanged();
						}
						break;
					default:
						showState(103);
					}
				} catch (Exception e) {
					showState(103);
				}
			}
		} catch (Exception e) {
			showState(103);
		}
		// Runs after every outcome, since both catch blocks handle their exceptions locally.
		listView.onRefreshComplete();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_publish:
			// With no member id the Login screen opens. Otherwise type 1 opens
			// AddActivityMessageInfo with type "1", and other types open AddWeekend.
			if (memberId.equals("")) {
				IntentUtil.start(this, Login.class);
			} else {
				if (type.equals("1")) {
					IntentUtil.startWithExtras(this,
							AddActivityMessageInfo.class, new String[][] { { "type", "1" } });
				} else {
					IntentUtil.start(this,
							AddWeekend.class);
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_lv);
		initViews();
		initData();
	}
}
