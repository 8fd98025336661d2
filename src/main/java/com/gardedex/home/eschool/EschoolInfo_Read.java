/*
 * Shows the member's exam reading records in a paged pull-to-refresh list. onCreate reads the
 * member id, builds the list and adapter, and sends the first request. onSuccess appends the
 * returned rows and derives the page count from the total, while showState switches between the
 * list and the hint views whose retry tasks reload.
 */
package com.gardedex.home.eschool;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.OrderDetail;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class EschoolInfo_Read extends BaseActivity {

	PullToRefreshListView listView;
	private BaseListAdapter adapter;

	ArrayList items = new ArrayList();
	int page = 1;
	private String pageCount = "10";
	int maxPage = 1;

	Handler handler = new EschoolInfoReadHandler(EschoolInfo_Read.this);

	// 101 list, 102 no network, 103 load failed, 104 loading, 105 empty
	void showState(int state) {
		errorHintView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		switch (state) {
		case 101:
			errorHintView.hideLoading();
			listView.setVisibility(View.VISIBLE);
			break;
		case 102:
			errorHintView.hideLoading();
			errorHintView.showNoNetwork(new ReadRetryTask(EschoolInfo_Read.this));
			break;
		case 103:
			errorHintView.hideLoading();
			errorHintView.showLoadFailed(new ReadReloadTask(EschoolInfo_Read.this));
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_lv);
		// The member id is read before setupList because requestList sends it as M_ID.
		memberId = preferences.getString("M_ID");
		initViews();
		initTitleBar("考试记录");
		// The first load starts here rather than in onResume, so it runs once per creation.
		setupList();
	}

	private void initViews() {
		bindViews();
		listView = (PullToRefreshListView) findViewById(R.id.base_lv);
	}

	final void setupList() {
		items = new ArrayList();
		adapter = new ReadExamAdapter(this, items,
				R.layout.eschool_info_readexam_item);

		listView.setOnRefreshListener(new ReadRefreshListener(EschoolInfo_Read.this));
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		ListView actualListView = (ListView) listView.getRefreshableView();
		actualListView.setOnItemClickListener(new ReadItemClickNoop(
				EschoolInfo_Read.this));
		registerForContextMenu(actualListView);
		actualListView.setAdapter(adapter);
		requestList();
	}

	/**
	 * Without a network, no request is sent and the no-network hint is shown.
	 */
	final void requestList() {
		if (NetWorkCenter.isNetworkAvailable(EschoolInfo_Read.this)) {
			showState(104);
			HashMap params = new HashMap();
			// Sets the order in which the three parameters are sent.
			String[] vs = { "PAGE", "PAGECOUNT", "M_ID" };
			params.put("PAGE", page + "");
			params.put("PAGECOUNT", pageCount);
			params.put("M_ID", memberId);
			postRequestOrdered("EXExamUserTest.ashx",
					"getExamReadRecord", params, vs);
		} else {
			showState(102);
		}
	}

	@Override
	public void onSuccess(String data,String tag) {
		// The tag is not checked, since this screen sends only one kind of request.
		showState(101);
		try {
			String result = ResponseDecoder.decode(data);
			if (result.equals("ABNORMAL")) {
				System.out.println("解析失败");
				showState(103);
			} else {
				// A missing key or malformed JSON throws and ends in load failed.
				JSONObject json = new JSONObject(result);
				String rspCod = json.getString("RspCod");
				String maxNumber = json.getString("maxpageCount");
				switch (rspCod) {
				case "000000":

					if (maxNumber.equals("0")) {
						showState(105);
					} else {
						JSONArray result_array = json.getJSONArray("RspMsg");
						for (int i = 0; i < result_array.length(); i++) {
							OrderDetail or = new OrderDetail();
							JSONObject temp = (JSONObject) result_array.get(i);
							// Shows read_time between the "时间:" prefix and the "秒" (seconds)
							// suffix.
							or.setPayAmount("时间:" + temp.getString("read_time")
									+ "秒");
							or.setGoodsCount(temp.getString("exam_Name"));
							items.add(or);
						}
						// The page count is the total divided by the page size, rounded up. For
						// example, 23 rows at 10 per page gives 2 remainder 3, so 3 pages, and 20
						// rows gives exactly 2. A non-numeric total throws after the rows were
						// appended, and the screen then shows load failed.
						if (Integer.valueOf(maxNumber) % Integer.valueOf(pageCount) == 0) {
							maxPage = Integer.valueOf(maxNumber)
									/ Integer.valueOf(pageCount);
						} else {
							maxPage = Integer.valueOf(maxNumber)
									/ Integer.valueOf(pageCount) + 1;
						}

						adapter.setItems(items);
						adapter.notifyDataSetChanged();
					}
					break;
				default:
					showState(103);
					break;
				}
			}
		} catch (Exception e) {
			showState(103);
		}
		// Every exception is caught above, so the pull gesture always ends here.
		listView.onRefreshComplete();
	}
}
