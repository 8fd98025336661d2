/*
 * Shows a paged, pull-to-refresh list of homemaking service entries fetched from the server method
 * "getHomemakings". onCreate binds the views, then setupList builds the adapter over items, wires
 * the refresh and click listeners and calls requestPage, which posts the current page and page
 * size. The reply arrives in onSuccess or onError; onSuccess decodes it, appends each entry to
 * items and records maxPage. updateState switches between the list, no-network, error, progress
 * and empty views using codes 101 to 105. page, maxPage and items are package-visible, and every
 * listener and handler built here is handed this activity.
 */
package com.gardedex.home.venture;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.model.OrderDetail;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeMaking extends BaseActivity {
	PullToRefreshListView listView;

	private BaseListAdapter adapter;
	ArrayList<OrderDetail> items = new ArrayList<OrderDetail>();

	// 当前页数
	int page = 1;
	// 每页数据条
	private String pageSize = "10";
	// 最大页数
	int maxPage = 1;

	// 刷新与加载消息
	Handler handler = new ListEndHandler(this);

	// 更新状态
	void updateState(int state) {
		// Both views are hidden first, so each case only turns on what it needs; an unknown code
		// leaves both hidden.
		errorHintView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);

		switch (state) {
		case 101:
			errorHintView.hideProgress();
			listView.setVisibility(View.VISIBLE);
			break;
		case 102:
			errorHintView.hideProgress();
			errorHintView.showNoNetwork(new HomeMakingLoader(this));
			break;
		case 103:
			errorHintView.hideProgress();
			errorHintView.showError(new HomeMakingReloader(this));
			break;
		case 104:
			errorHintView.showProgress();
			break;
		case 105:
			errorHintView.hideProgress();
			errorHintView.showEmpty();
			break;
		default:
			break;
		}
	}

	// 绑定并获取控件
	private void initViews() {
		bindViews();

		listView = (PullToRefreshListView) findViewById(R.id.base_lv);
	}

	// 初始化列表
	final void setupList() {
		initTitleBar("微家政");

		// onSuccess appends to this same list object, which the adapter is built over.
		items = new ArrayList<OrderDetail>();
		adapter = new HomeMakingAdapter(this, items, R.layout.eschool_info_readexam_item);

		listView.a(new HomeMakingRefreshListener(this));
		listView.a(com.handmark.pulltorefresh.library.g.BOTH);
		// 设置点击项的事件
		ListView listView = (ListView) this.listView.k();
		listView.setOnItemClickListener(new HomeMakingItemClickListener(this));
		// 设置上下文菜单
		registerForContextMenu(listView);
		listView.setAdapter(adapter);

		requestPage();

	}

	// 分页读取
	final void requestPage() {

		// Without a network, no request is sent and the no-network view is shown with a
		// HomeMakingLoader to retry.
		if (NetWorkCenter.isNetworkAvailable(this)) {

			updateState(104);

			HashMap<String, String> params = new HashMap<String, String>();

			// Lists the parameter names in the order they are passed to postRequestOrdered
			// alongside the map.
			String[] array = { "PAGE", "PAGECOUNT" };

			// The page number is sent as text, so page 2 becomes "2".
			params.put("PAGE", page + "");
			params.put("PAGECOUNT", pageSize);

			String url = "EXHomemaking.ashx";
			String method = "getHomemakings";

			postRequestOrdered(url, method, params, array);

		} else {
			updateState(102);
		}

	}

	// 请求失败监听
	@Override
	public void onError(com.b.a.b.b error, String method) {
		updateState(103);
	}

	// 请求成功监听
	@Override
	public void onSuccess(String response, String method) {
		// Shows the list first; the empty and error branches below, "ABNORMAL" included, then
		// replace that state.
		updateState(101);

		try {
			String json = ResponseDecoder.decode(response);

			// The decoder's "ABNORMAL" result is handled as a failed decode and shows the error
			// view.
			if (json.equals("ABNORMAL")) {
				System.out.println("解析失败");
				updateState(103);
			} else {
				try {
					JSONObject jsonBjt = new JSONObject(json);
					String rspCod = jsonBjt.getString("RspCod");
					// All three keys are read before the response code is checked, so a reply
					// missing any of them falls to the catch and shows the error view.
					String maxpageCount = jsonBjt.getString("maxpageCount");
					int maxpage = jsonBjt.getInt("maxpage");
					switch (rspCod) {
					case "000000":
						// A maxpageCount of "0" shows the empty view and leaves items and maxPage
						// unchanged.
						if (maxpageCount.equals("0")) {
							updateState(105);
						} else {
							JSONArray array = jsonBjt.getJSONArray("RspMsg");
							for (int i = 0; i < array.length(); i++) {
								JSONObject object = (JSONObject) array.get(i);
								OrderDetail detail = new OrderDetail();
								// Fields are stored under unrelated OrderDetail setters (company
								// in shipStatus, person in buyerName, address in updateTime,
								// business in refundStatus, phone in refundReason), and
								// HomemakingDetail reads them back through the matching getters.
								detail.setShipStatus(object.getString("Homemaking_company"));
								detail.setBuyerName(object.getString("Homemaking_person"));
								detail.setUpdateTime(object.getString("Homemaking_address"));
								detail.setRefundStatus(object.getString("Homemaking_business"));
								detail.setRefundReason(object.getString("Homemaking_phone"));
								items.add(detail);
							}
							// 更新adapter
							maxPage = maxpage;
							adapter.setItems(items);
							adapter.notifyDataSetChanged();
						}

						break;
					default:
						updateState(103);
						break;
					}
				} catch (Exception e) {
					updateState(103);
				}
			}
		} catch (Exception e) {
			updateState(103);
		}
		// Runs after every onSuccess branch, including the error and empty ones; onError does not
		// call it.
		listView.q();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_lv);

		initViews();
		setupList();

	}

}
