/*
 * Lists the member's claims page by page in a pull-to-refresh list. initListView builds the
 * adapter over items, enables pulling at both ends and loads the first page. loadDesires posts the
 * member id, page index and page size. onSuccess appends each returned record to items and
 * refreshes the adapter, or switches to the empty or error view. pageIndex and maxPage are shared
 * with the listeners, which drive the paging.
 */
package com.gardedex.my;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.b.a.b.b;
import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.UserInfo;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyDesire extends BaseActivity {

	PullToRefreshListView listView;
	private BaseListAdapter adapter;
	/**
	 * Each record is appended, so the list grows across pages until it is cleared.
	 */
	ArrayList<UserInfo> items = new ArrayList<UserInfo>();
	/**
	 * Page number sent as PAGE; starts at 1.
	 */
	int pageIndex = 1;
	/**
	 * Page size, sent as PAGECOUNT.
	 */
	private String pageCount = "10";
	/**
	 * Last page number reported by the server; updated only after a non-empty success.
	 */
	int maxPage = 1;
	Handler handler = new MyDesireHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_lv);
		initViews();
		initListView();
	}

	void showState(final int the_state) {
		/*-- 根据不同的状态做不同的处理 --*/
		errorHintView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		switch (the_state) {
		case 101:
			errorHintView.reset();
			listView.setVisibility(View.VISIBLE);
			break;

		case 102:
			errorHintView.reset();
			errorHintView.showNoNetwork(new MyDesireLoadingListener(this));
			break;

		case 103:
			errorHintView.reset();
			errorHintView.showError(new MyDesireRetryListener(this));
			break;

		case 104:
			errorHintView.showLoading();
			break;

		case 105:
			errorHintView.reset();
			errorHintView.showEmpty();
			break;
		default:
			break;
		}
	}

	private void initViews() {
		super.bindViews();
		listView = (PullToRefreshListView) findViewById(R.id.base_lv);
	}

	/**
	 * 初始化列表并加载数据
	 */

	final void initListView(){
		initTitleBar("我的认领");
		// The list is replaced before the adapter is built, so the adapter is bound to this new
		// list.
		items = new ArrayList<UserInfo>();
		adapter = new DesireListAdapter(this, items, R.layout.home_desire_item);
		listView.setOnRefreshListener(new DesirePullListener(this));
		// BOTH lets the user pull down and pull up.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		ListView lv = (ListView) listView.getRefreshableView();
		lv.setOnItemClickListener(new DesireItemClickListener(this));
		registerForContextMenu(lv);
		lv.setAdapter(adapter);
		loadDesires();
	}


	/**
	 * 加载认领列表数据
	 */

	final void loadDesires() {
		if (NetWorkCenter.isNetworkAvailable(this)) {//有网
			showState(104);//进度条
			HashMap <String,String>map = new HashMap <String,String>();
			String orderedKeys[] = new String[] {"MID","PAGE","PAGECOUNT"};
			// postRequestOrdered sends the keys in this array's order.
			map.put(orderedKeys[0],memberId);
			map.put(orderedKeys[1],""+pageIndex);
			map.put(orderedKeys[2],pageCount);
			postRequestOrdered("EXDesire.ashx", "getDesireRelation", map,orderedKeys);
		} else {
			showState(102);
		}
	}


	/**
	 * 请求失败后调用
	 * @param arg0
	 * @param activity
	 */

	@Override
	public void onError(b arg0, String activity) {
		showState(103);
	}


	/**
	 * 请求成功后调用
	 * @param result 将获取的内容打包成json,解析之
	 * @param activity 该返回数据所使用的页面
	 */

	@Override
	public void onSuccess(String result, String activity) {
		showState(101);
		try {
			result = ResponseDecoder.decode(result);
			if (result.equals("ABNORMAL")) {
				//解析失败
				System.out.println("解析失败");
				showState(103);
			} else {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String responseCode = jsonObject.getString("RspCod");
					// Both paging fields are read before the code is checked, so a reply missing
					// them goes to the error state whatever its code.
					String maxpageCount = jsonObject.getString("maxpageCount");
					int maxpage = jsonObject.getInt("maxpage");
					switch (responseCode) {
					case "000000":
						// A total of "0" shows the empty view instead of the list.
						if (maxpageCount.equals("0")) {
							showState(105);
						} else {
							JSONArray jsonArray = jsonObject.getJSONArray("RspMsg");
							UserInfo cert;
							String d_ID,d_Title,m_NickName,time,d_Content;
							for (int i = 0; i < jsonArray.length(); i++) {
								cert = new UserInfo();
								JSONObject item = (JSONObject) jsonArray.get(i);
								d_ID = item.getString("d_Id");
								d_Title = item.getString("d_Title");
								m_NickName = item.getString("m_NickName");
								// Keeps only the first ten characters; a shorter string throws and
								// the whole reply falls to the error state.
								time = item.getString("time").substring(0, 10);
								d_Content = item.getString("d_Content");
								// The UserInfo setters are reused as slots: avatar=d_Id,
								// birthday=time, gender=title, city=nickname, province=content.
								cert.setAvatar(d_ID);
								cert.setBirthday(time);
								cert.setGender(d_Title);
								cert.setCity(m_NickName);
								cert.setProvince(d_Content);
								items.add(cert);
							}
							maxPage = maxpage;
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
		// Called after every reply, success or failure, so the pull indicator always stops.
		listView.onRefreshComplete();// 列表数据加载完成后调用
	}

}
