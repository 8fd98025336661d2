/*
 * Paged, pull-to-refresh list of weekend activity posts. onCreate finds the views, then initList
 * sets the title, a fresh item list, the adapter and listeners, and calls loadData, which hands
 * MID, PAGE and PAGECOUNT to postRequestOrdered for EXWeekendRendezvous.ashx when the network is
 * up. onSuccess decodes the reply, turns each RspMsg entry into a UserInfo appended to items and
 * updates maxPage; onError and bad replies switch to the load-failed view. showState swaps between
 * the list and the error hint view, and both retry actions show the loading view and rerun
 * initList.
 */
package com.gardedex.home.life;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.loading.RetryAction;
import com.gardedex.model.UserInfo;
import com.gardedex.my.Login;
import com.gardedex.publish.AddWeekend;
import com.gardedex.util.IntentUtil;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeekendActivity extends BaseActivity implements View.OnClickListener {
	PullToRefreshListView listView;
	ArrayList<UserInfo> items = new ArrayList<UserInfo>();
	private BaseListAdapter adapter;
	int page = 1;
	/** 数据条数 */
	private String pageSize = "10";
	int maxPage = 1;
	Handler handler = new WeekendHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_lv);
		initViews();
		// initViews must run first: initList and loadData use listView, which is null until
		// initViews finds it.
		initList();
	}

	private void initViews() {
		bindViews();
		publishButton.setVisibility(View.VISIBLE);
		publishButton.setOnClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.base_lv);
	}

	/* 显示状态 */
	private void showState(int what) {
		// Both views are hidden before the switch; a code outside 101–105 leaves them both hidden.
		errorHintView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		switch (what) {
		case 101:
			errorHintView.stopLoading();
			listView.setVisibility(View.VISIBLE);
			break;
		case 102:// 网络不给力
			errorHintView.stopLoading();
			errorHintView.showNetworkError(new WeekendRetryListener(this));
			break;
		case 103:// 数据获取失败
			errorHintView.stopLoading();
			errorHintView.showLoadFailed(new WeekendReloadListener(this));
			break;
		case 104:// 正在加载
			errorHintView.showLoading();
			break;
		case 105:// 暂无数据
			errorHintView.stopLoading();
			errorHintView.showEmpty();
			break;
		}
	}

	/* 刷新重新加载数据按钮事件 */
	static class WeekendRetryListener implements RetryAction {
		private WeekendActivity weekendActivity;

		WeekendRetryListener(WeekendActivity weekendActivity) {
			this.weekendActivity = weekendActivity;
		}

		@Override
		public void retry() {
			weekendActivity.showState(104);
			weekendActivity.initList();
		}
	}

	/* 获取数据错误重新加载 */
	static class WeekendReloadListener implements RetryAction {
		private WeekendActivity weekendActivity;

		WeekendReloadListener(WeekendActivity weekendActivity) {
			this.weekendActivity = weekendActivity;
		}

		@Override
		public void retry() {
			weekendActivity.showState(104);
			weekendActivity.initList();
		}
	}

	/* 填充数据刷新列表 */
	final void initList() {
		initTitleBar("活动心愿");
		publishButton.setText("发布需求");
		items = new ArrayList<UserInfo>();
		adapter = new WeekendAdapter(this, items, R.layout.home_desire_item);
		listView.a(new WeekendRefreshListener(this));
		listView.a(com.handmark.pulltorefresh.library.g.BOTH);
		ListView actualListView = (ListView) listView.k();
		actualListView.setOnItemClickListener(new WeekendItemClickListener(this));
		registerForContextMenu(actualListView);
		actualListView.setAdapter(adapter);
		loadData();
	}

	/* 下载数据 */
	final void loadData() {
		// With no network nothing is sent and the network-error view (102) offers a retry.
		if (NetWorkCenter.isNetworkAvailable(this)) {
			showState(104);
			HashMap<String, String> params = new HashMap<String, String>();
			// Keys go in this order into the map and as the ordering array for postRequestOrdered;
			// MID is always sent empty, and page 2 with pageSize "10" sends PAGE=2, PAGECOUNT=10.
			String keysTitle[] = new String[] { "MID", "PAGE", "PAGECOUNT" };
			params.put(keysTitle[0], "");
			params.put(keysTitle[1], new StringBuilder().append(page).toString());
			params.put(keysTitle[2], pageSize);
			postRequestOrdered("EXWeekendRendezvous.ashx", "getWeekendRendezvousInfos", params, keysTitle);
		} else {
			showState(102);
		}
	}

	/* 下载完成回调 */
	@Override
	public void onSuccess(String json, String action) {
		showState(101);
		try {
			String jiemi = ResponseDecoder.decode(json);
			if (jiemi.equals("ABNORMAL")) {
				// An ABNORMAL decode result is logged and shown as a failed load.
				System.out.println("解析失败");
				showState(103);
			} else { // 解析成功
				try {
					JSONObject jo = new JSONObject(jiemi);
					// A missing RspCod, maxpageCount or maxpage throws JSONException, caught below
					// as a failed load, even when RspCod is not 000000.
					String rspCod = jo.getString("RspCod");
					String pageCount = jo.getString("maxpageCount");
					// This local page shadows the field and holds the reply's maxpage; it becomes
					// maxPage once all rows are added.
					int page = jo.getInt("maxpage");
					switch (rspCod) {
					case "000000": // 成功返回
						// maxpageCount "0" means no data: the empty view shows and items is left
						// as it is.
						if (pageCount.equals("0")) {
							showState(105);
						} else {
							JSONArray jaData = jo.getJSONArray("RspMsg"); // 得到响应数据
							// An entry that is not a JSONObject or lacks a field throws mid-loop;
							// rows added before it stay in items, the adapter is not updated and
							// 103 is shown.
							for (int i = 0; i < jaData.length(); i++) {
								UserInfo entity = new UserInfo();
								JSONObject obj = (JSONObject) jaData.get(i);
								String Weekend_id = obj.getString("Weekend_id");
								String Weekend_title = obj.getString("Weekend_title");
								String Weekend_content = obj.getString("Weekend_content");
								String Weekend_zone = obj.getString("Weekend_zone");
								String Weekend_address = obj.getString("Weekend_address");
								String Weekend_time = obj.getString("Weekend_time");
								String Weekend_num = obj.getString("Weekend_num");
								String Weekend_phone = obj.getString("Weekend_phone");
								String Weekend_status = obj.getString("Weekend_status");
								String Weekend_datetime = obj.getString("Weekend_datetime");
								// Keeps the first ten characters, e.g. characters 0–9 of a
								// 19-character value; a shorter string throws
								// StringIndexOutOfBoundsException.
								Weekend_datetime = Weekend_datetime.substring(0, 10);
								String M_Nickname = obj.getString("M_Nickname");
								// UserInfo fields carry weekend data under other names;
								// WeekendDetail reads them back with this same mapping (title from
								// gender, day code from email, zone code from phone, contact
								// number from address), so both must change together.
								entity.setAvatar(Weekend_id);// 活动ID
								entity.setBirthday(Weekend_datetime);// 发布日期
								entity.setGender(Weekend_title);// 活动标题
								entity.setCity(M_Nickname);// 发布者昵称
								entity.setProvince(Weekend_content);// 活动内容
								entity.setUserName(Weekend_address);// 活动地址
								entity.setUserId(Weekend_num);// 活动人数
								entity.setEmail(Weekend_time);// 活动时间
								entity.setPhone(Weekend_zone);// 活动片区
								entity.setAddress(Weekend_phone);// 联系电话
								// Status "0" and "1" get their own labels (未审核 unreviewed, 审核通过
								// approved); every other value, including empty, is labelled 审核失败.
								if (Weekend_status.equals("0")) {
									entity.setZipcode("未审核");
								} else if (Weekend_status.equals("1")) {
									entity.setZipcode("审核通过");
								} else {
									entity.setZipcode("审核失败");
								}
								items.add(entity);
							}
							// maxPage changes only when every entry parsed and maxpageCount is not
							// "0".
							maxPage = page;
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
		} catch (Exception e1) {
			showState(103);
		}
		listView.q();
	}

	/* 下载发生错误回调 */
	@Override
	public void onError(com.b.a.b.b error, String action) {
		showState(103);
	}

	/* 点击事件 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_publish:
			// An empty memberId opens Login instead of AddWeekend; a null memberId would throw
			// here.
			if (memberId.equals("")) {
				IntentUtil.start(this, Login.class);
			} else {
				IntentUtil.start(this, AddWeekend.class);
			}
			break;
		}
	}
}
