/*
 * Lists the member's job applications page by page from the "getJobRecords" action of
 * "EXJobHunting.ashx". onCreate checks the member id, binds the pull-to-refresh list and calls
 * initData, which wires the adapter and the refresh and item-click listeners, then sends the first
 * request. onSuccess maps each JSON row onto a CartItem, appends it to records and refreshes the
 * adapter. pageNum, maxPage, records and handler are package-private, so classes in this package
 * can read and change them.
 */
package com.gardedex.home.job;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.CartItem;
import com.gardedex.my.Login;
import com.gardedex.util.IntentUtil;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 申请历史记录
 */
public class JobRecordActivity extends BaseActivity {

	PullToRefreshListView listView;

	ArrayList records = new ArrayList();

	private BaseListAdapter recordAdapter;

	/**
	 * pageNum starts at 1 and is sent as PAGE; pageSize is sent as PAGECOUNT, so each page asks
	 * for 10 rows.
	 */
	int pageNum = 1;

	private String pageSize = "10";

	int maxPage = 1;

	Handler handler = new JobRecordHandler(this);

	// 101 success, 102 no network, 103 server error, 104 loading, 105 empty
	void showState(int state) {
		// Both views are hidden first so each state shows at most one of them; 104 keeps the list
		// hidden while loading.
		errorHintView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		switch (state) {
		case 101:
			errorHintView.stopLoading();
			listView.setVisibility(View.VISIBLE);
			break;
		case 102:
			errorHintView.stopLoading();
			errorHintView.showNetError(new JobRecordRetryListener(this));
			break;
		case 103:
			errorHintView.stopLoading();
			errorHintView.showServerError(new JobRecordReloadListener(this));
			break;
		case 104:
			errorHintView.showLoading();
			break;
		case 105:
			errorHintView.stopLoading();
			errorHintView.showEmpty();
			break;
		}
	}

	private void initViews() {
		bindViews();
		listView = (PullToRefreshListView) findViewById(R.id.base_lv);
	}

	final void initData() {
		initTitleBar("申请记录");
		// A fresh list is created here and given to the adapter, and onSuccess later passes the
		// same list to setItems again.
		records = new ArrayList();
		recordAdapter = new JobRecordAdapter(this, records,
				R.layout.e_job_record_item);
		listView.setOnRefreshListener(new JobRecordRefreshListener(this));
		listView.a(com.handmark.pulltorefresh.library.g.BOTH);
		ListView list = (ListView) listView.k();
		list.setOnItemClickListener(new JobRecordItemClickListener(this));
		registerForContextMenu(list);
		list.setAdapter(recordAdapter);
		loadRecords();
	}

	final void loadRecords() {
		if (NetWorkCenter.isNetworkAvailable(this)) {
			showState(104);
			HashMap<String, String> params = new HashMap<String, String>();
			// order lists the parameter names in the sequence passed to postRequestOrdered: m_id,
			// PAGE, PAGECOUNT.
			String[] order = new String[] { "m_id", "PAGE", "PAGECOUNT" };
			params.put("m_id", this.memberId);
			params.put("PAGE", pageNum + "");
			params.put("PAGECOUNT", pageSize);
			postRequestOrdered(
					"EXJobHunting.ashx",
					"getJobRecords",
					params,
					order);
		} else {
			this.showState(102);
		}
	}

	@Override
	public void onError(com.b.a.b.b e, String action) {
		this.showState(103);
	}

	@Override
	public void onSuccess(String response, String action) {
		this.showState(101);
		try {
			response = ResponseDecoder.decode(response);
			if (response.equals("ABNORMAL")) {
				System.out.println("解析失败");
				showState(103);
			} else {
				try {
					JSONObject json = new JSONObject(response);
					JSONArray rspMsg;
					JSONObject item;
					String rspCode = json.getString("RspCod");
					// maxpageCount and maxpage are read before the code is checked, so a reply
					// without them falls into the server-error state even when RspCod is present.
					String maxpageCount = json.getString("maxpageCount");
					int maxPage = json.getInt("maxpage");
					switch (rspCode) {
					case "000000":
						// A maxpageCount of "0" shows the empty state instead of the list.
						if (maxpageCount.equals("0")) {
							this.showState(105);
							break;
						}
						rspMsg = json.getJSONArray("RspMsg");
						for (int i = 0; i < rspMsg.length(); i++) {
							item = (JSONObject) rspMsg.get(i);
							CartItem item2 = new CartItem();
							item2.setGoodsImage(item.getString("Job_title"));
							// Only the part before "T" is kept, so "YYYY-MM-DDThh:mm:ss" becomes
							// "YYYY-MM-DD".
							item2.setPrice(item.getString("Job_time").split("T")[0]);
							item2.setGoodsName(item.getString("IdNum"));
							item2.setRemark(item.getString("JobRecord_remark"));
							item2.setShopId(item.getString("JobRecord_phone"));
							item2.setShopName(item.getString("JobRecord_exprience"));
							item2.setGoodsId(item.getString("JobRecord_edu"));
							item2.setSkuId(item.getString("JobRecord_name"));
							// The record id is stored as the quantity, and
							// JobRecordDetailsActivity reads it back from there to request the
							// details.
							item2.setQuantity(item.getInt("JobRecord_id"));
							records.add(item2);
						}
						// The local maxPage shadows the field, so the field is set explicitly
						// here.
						this.maxPage = maxPage;
						recordAdapter.setItems(records);
						recordAdapter.notifyDataSetChanged();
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
		// Runs after every outcome, including failures.
		listView.q();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_lv);
		if ("".equals(this.memberId)) {
			this.finish();
			IntentUtil.startActivity(this, Login.class);
		}
		initViews();
		initData();
	}
}
