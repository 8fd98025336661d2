/*
 * Shows the member's orders in one pull-to-refresh list with two modes picked by currentOrderType:
 * goods orders filtered by five status tabs, and e生活 orders from four tabs that query activity or
 * transaction orders. Each load goes out through sendRequest with a method name, and onSuccess
 * dispatches on that name and the mode, parses the JSON into GoodsItem or FilterInfo rows and
 * refreshes the adapter for that mode. showState swaps the list and errorHintView between loading,
 * loaded, empty and error views. onResume rebuilds the list for the current mode, so the list
 * reloads whenever the screen comes back, including after the Payment screen.
 */
package com.gardedex.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardedex.adapter.OrderAdapter;
import com.gardedex.adapter.GoodsOrderAdapter;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.home.wxapi.Payment;
import com.gardedex.model.FilterInfo;
import com.gardedex.model.GoodsItem;
import com.gardedex.util.AppUtils;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every header button, layout and tab registers this activity as its click listener, so onClick
 * dispatches on the view id.
 */
public class Order extends BaseActivity implements View.OnClickListener {

	/**
	 * 网络数据加载状态
	 */
	private static final int STATE_LOADED = 101;// 加载成功
	private static final int STATE_LOAD = 102;// 网络错误
	private static final int STATE_RELOAD = 103;// 加载失败，重新加载
	static final int STATE_LOADING = 104;// 加载中
	private static final int STATE_NONE = 105;// 无数据

	private Button backButton2;
	TextView titleView10;
	private LinearLayout titleLayout;
	LinearLayout eventureLayout;
	LinearLayout elifeOrderLayout;
	// (创业)
	private Button allButton;
	private Button toBePaidButton;
	private Button toBeShippedButton;
	private Button toBeReceivedButton;
	private Button completeButton;
	PullToRefreshListView listView;

	// (生活)
	Button zhumengTab;
	private Button fanxiangTab;
	Button hddesireTab;
	Button yiMaiTab;

	/**
	 * Both adapters are recreated by their init methods and share the handler field; only the one
	 * last set on the refreshable ListView is shown.
	 */
	private GoodsOrderAdapter goodsAdapter; // 订单列表（创业）
	private OrderAdapter elifeAdapter;

	/**
	 * Overwritten for each parsed goods row, so after a page it holds the total of the last row
	 * only.
	 */
	private String totalPrice = "0";

	/**
	 * 电商订单类型
	 */
	String[] orderTypeNames = { "e创业订单", "e生活订单" };
	/**
	 * Compared against the entries of orderTypeNames; it picks which branch of onSuccess parses a
	 * reply and which list onResume builds.
	 */
	String currentOrderType = "e创业订单";

	/**
	 * Sent as the Status parameter: empty for all goods orders, otherwise one of the codes 0, 1, 2
	 * or 3 set by the status tabs.
	 */
	private String statusFilter = "";
	ArrayList<GoodsItem> statusOrderList = new ArrayList<GoodsItem>();
	/**
	 * Stays null until initOrderList runs; the e生活 parse methods append to it.
	 */
	ArrayList<FilterInfo> orderList = null;
	// 当前页
	int page = 1;
	// 每页显示的数量
	private String pageSize = "10";
	// 总页数
	int maxPage = 1;
	// 已发出但尚未返回的创业订单查询数
	private int pendingStatusQueries = 0;
	// 生活订单列表分页
	int activityPage = 1;
	private String activityPageSize = "10";
	// 订单所属活动类型
	String type = "1";

	/**
	 * 显示对应加载状态的界面
	 */
	void showState(int state) {
		// Both views are hidden first, so each state only has to show the view it needs.
		errorHintView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		switch (state) {
		case STATE_LOADED:
			// 加载成功
			errorHintView.reset();
			listView.setVisibility(View.VISIBLE);
			break;
		case STATE_LOAD: // 网络错误
			errorHintView.reset();
			errorHintView.showNetworkError(new OrderLoadingListener(this));
			break;
		case STATE_RELOAD: // 加载失败，重新加载
			errorHintView.reset();
			errorHintView.showLoadFailed(new OrderRetryListener(this));
			break;
		case STATE_LOADING: // 加载中
			// Loading is the only state that uses errorHintView without a reset first.
			errorHintView.showLoading();
			break;
		case STATE_NONE:
			errorHintView.reset();
			errorHintView.showEmpty();
			break;
		}
	}

	/**
	 * 布局初始化
	 */
	private void initViews() {
		bindViews();
		backButton2 = (Button) findViewById(R.id.order_back);
		titleView10 = (TextView) findViewById(R.id.order_title);
		titleLayout = (LinearLayout) findViewById(R.id.order_titleLayout);
		eventureLayout = (LinearLayout) findViewById(R.id.eventure_layout);
		elifeOrderLayout = (LinearLayout) findViewById(R.id.elifeorder_layout);
		// tap（生活）
		zhumengTab = (Button) findViewById(R.id.elifeorder_zhumeng);
		fanxiangTab = (Button) findViewById(R.id.elifeorder_fanxiang);
		hddesireTab = (Button) findViewById(R.id.elifeorder_hddesire);
		yiMaiTab = (Button) findViewById(R.id.elifeorder_yimai);
		// tap（创业）
		allButton = (Button) findViewById(R.id.myorder_all);
		toBePaidButton = (Button) findViewById(R.id.myorder_tobepaid);
		toBeShippedButton = (Button) findViewById(R.id.myorder_tobeshipped);
		toBeReceivedButton = (Button) findViewById(R.id.myorder_tobereceived);
		completeButton = (Button) findViewById(R.id.myorder_complete);
		listView = (PullToRefreshListView) findViewById(R.id.base_lv);

		titleLayout.setOnClickListener(this);
		backButton2.setOnClickListener(this);
		completeButton.setOnClickListener(this);
		allButton.setOnClickListener(this);
		toBePaidButton.setOnClickListener(this);
		toBeShippedButton.setOnClickListener(this);
		toBeReceivedButton.setOnClickListener(this);
		eventureLayout.setOnClickListener(this);
		elifeOrderLayout.setOnClickListener(this);
		// tap
		fanxiangTab.setOnClickListener(this);
		hddesireTab.setOnClickListener(this);
		yiMaiTab.setOnClickListener(this);
		zhumengTab.setOnClickListener(this);
	}

	/**
	 * 列表初始化(生活)
	 */
	final void initOrderList() {
		// Each call starts an empty list and a new adapter, so switching tabs drops the rows of
		// the previous tab instead of mixing them.
		orderList = new ArrayList();
		elifeAdapter = new OrderAdapter(Order.this, orderList, handler);
		// Replaces the refresh listener that initStatusList may have set, since both modes share
		// one listView.
		listView.setOnRefreshListener(new OrderPullListener(this));
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		ListView actualListView = (ListView) listView.getRefreshableView();
		actualListView
				.setOnItemClickListener(new OrderItemClickListener(this));
		registerForContextMenu(actualListView);
		actualListView.setAdapter(elifeAdapter);
		// Loading comes last so the reply fills the list the adapter already holds.
		loadOrders();

	}

	/**
	 * 列表初始化(创业)
	 */
	final void initStatusList() {
		// Same steps as initOrderList for goods orders; the status filter must be set before this
		// call because the load reads it.
		statusOrderList = new ArrayList();
		goodsAdapter = new GoodsOrderAdapter(Order.this, statusOrderList, handler);
		listView.setOnRefreshListener(new OrderLoadMoreListener(this));
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		ListView actualListView = (ListView) listView.getRefreshableView();
		actualListView
				.setOnItemClickListener(new OrderDetailItemClickListener(this));
		registerForContextMenu(actualListView);
		actualListView.setAdapter(goodsAdapter);
		loadStatusOrders();

	}

	final void loadStatusOrders() {
		// Without network the error view is shown and the pending counter is left unchanged, since
		// no reply will come.
		if (!NetWorkCenter.isNetworkAvailable(this)) {
			showState(STATE_LOAD);
			return;
		}
		showState(STATE_LOADING);
		HashMap params = new HashMap();
		String[] keys = { "M_Id", "PAGE", "PAGECOUNT", "Status" };
		params.put(keys[0], memberId);
		params.put(keys[1], page + "");
		params.put(keys[2], pageSize);
		params.put(keys[3], statusFilter);
		// Counted before sending, so onSuccess can tell whether a newer query went out after this
		// one; for example two quick tab taps raise it to 2, and the first reply, bringing it to
		// 1, is dropped.
		pendingStatusQueries++;
		sendRequest("EXGoodOrders.ashx", "query", params, keys);
	}

	@Override
	public void onError(com.b.a.b.b error, String method) {
		// Only query errors decrement the counter, matching the increment in loadStatusOrders; any
		// failure shows the retry view.
		if (method.equals("query")) {
			pendingStatusQueries--;
		}
		showState(STATE_RELOAD);
	}

	@Override
	public void onSuccess(String response, String method) {
		// A query reply is ignored while a newer query is still outstanding.
		if (method.equals("query") && --pendingStatusQueries > 0) {
			return;
		}
		// The list is shown up front; the parsing below may still switch to the empty or retry
		// view.
		showState(STATE_LOADED);
		try {
			String decodeString = ResponseDecoder.decode(response);
			// A response that decodes to ABNORMAL is logged and shows the retry view.
			if (decodeString.equals("ABNORMAL")) {
				System.out.println("解析失败");
				showState(STATE_RELOAD);
			} else {
				try {
					JSONObject jsonObject = new JSONObject(decodeString);
					// RspCod selects the outcome: 000000 data, 000888 payment failure, anything
					// else an error.
					String rspCode = jsonObject.getString("RspCod");
					switch (rspCode) {
					case "000000": // 获取数据成功
						// The mode at reply time, not at request time, decides how the reply is
						// read.
						if (currentOrderType.equals("e创业订单")) {
							if (method.equals("query")) {

								String countsString = jsonObject
										.getString("Counts");
								// A Counts of 0 shows the empty view; the adapter is still
								// refreshed below.
								if (!countsString.equals("0")) {
									JSONArray jsonArray = jsonObject
											.getJSONArray("RspMsg");
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject item = (JSONObject) jsonArray
												.get(i);
										GoodsItem g = new GoodsItem();
										// Reply fields go into GoodsItem setters whose names
										// differ from the data: go_Id lands in shipFee and the
										// total in unit, which openGoodsPayment reads back as
										// orderId and totalPrice.
										g.setShipFee(item.getString("go_Id"));
										g.setOwnerName(item.getString("m_Id"));
										g.setBrand((item.getString("go_ExpressNum")));
										g.setContent(item.getString("remark"));
										totalPrice = item.getString("totalPirces");
										g.setUnit(totalPrice);// 总金额
										g.setSpec("合计" + item.getString("num") + "件商品");
										g.setSize((item.getString("go_Address")));
										g.setSellerId((item.getString("sell_Id")));
										g.setOriginalPrice((item.getString("s_Pic")));
										g.setWeight((item.getString("buyer_name")));
										g.setMaterial((item.getString("seller_name")));
										g.setStatus((item.getString("status")));
										// Known codes 0 to 3 and 5 are replaced by labels; any
										// other code keeps the raw value set just above.
										if ("0".equals(item.getString("status"))) {
											g.setStatus("待支付");
										} else if ("1".equals(item
												.getString("status"))) {
											g.setStatus("待发货");
										} else if ("2".equals(item
												.getString("status"))) {
											g.setStatus("待收货");
										} else if ("3".equals(item
												.getString("status"))) {
											g.setStatus("订单完成");
										} else if ("5".equals(item
												.getString("status"))) {
											g.setStatus("退款中");
										}
										statusOrderList.add(g);
									}
									// Page count rounds up: Counts 23 with pageSize 10 gives 23 /
									// 10 + 1 = 3 pages, while Counts 20 gives exactly 2.
									int counts = Integer.parseInt(countsString);
									if (counts % Integer
											.parseInt(pageSize) == 0) {
										maxPage = counts
												/ Integer.parseInt(pageSize);
									} else {
										maxPage = counts
												/ Integer.parseInt(pageSize) + 1;
									}
								} else {
									showState(STATE_NONE);
								}
							} else {
								// Any other goods reply, such as the update sent by
								// confirmGoodsOrder, reloads the list with the current filter.
								initStatusList();
							}
							// After a reload this sets the fresh empty list from initStatusList;
							// its rows arrive with the next query reply.
							goodsAdapter.setItems(statusOrderList);
							goodsAdapter.notifyDataSetChanged();
							// Both mode branches end in break, so a success never falls through to
							// the 000888 case.
							break;

						} else {
							// Dispatch by the method name passed to sendRequest; the two list
							// replies append to orderList.
							if (method.equals("getActivityOrders")) {
								parseActivityOrders(jsonObject);
							} else if (method.equals("getMyTransactionsOrders")) {
								parseTransactionOrders(jsonObject);
							} else if (method.equals("updateTransactionsOrdersStatus")) {
								// After a confirmation the whole list is
								// reloaded, which replaces orderList before setItems reads it.
								Toast.makeText(getApplicationContext(), "确认收货成功", Toast.LENGTH_SHORT)
										.show();
								initOrderList();
							} else if (method.equals("updateActivityOrdersStatus")) {
								Toast.makeText(getApplicationContext(), "确认参与成功", Toast.LENGTH_SHORT)
										.show();
								initOrderList();
							}
							elifeAdapter.setItems(orderList);
							elifeAdapter.notifyDataSetChanged();
							break;
						}
					case "000888":
						ToastUtil.show(this, "支付失败");
						// Closes the whole order screen, not just the list.
						finish();
						break;
					default: // 获取列表失败
						showState(STATE_RELOAD);
						break;
					}
				} catch (Exception e) {
					showState(STATE_RELOAD);
				}
			}
		} catch (Exception e) {
			showState(STATE_RELOAD);
		}
		// Runs for every outcome of a reply that is not superseded, so the pull-to-refresh
		// indicator always stops.
		listView.onRefreshComplete();
	}

	private void parseActivityOrders(JSONObject jsonObject)
			throws JSONException {
		JSONArray jsonArray;
		// A maxpageCount of 0 means no rows; otherwise maxpage is taken as the page total.
		if (!jsonObject.getString("maxpageCount").equals("0")) {
			jsonArray = jsonObject.getJSONArray("RspMsg");
			maxPage = Integer.valueOf(jsonObject.getString("maxpage"));
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject item = (JSONObject) jsonArray.get(i);
				FilterInfo fo = new FilterInfo();
				// The numeric ids are kept in the minPrice and maxPrice slots of FilterInfo, and
				// OrderID and TotalPrice in city and region, which openActivityPayment reads back.
				fo.setMinPrice(item.getInt("Ao_Id"));
				fo.setMaxPrice(item.getInt("Ac_Id"));
				fo.setKeyword(item.getString("Ac_Title"));
				fo.setCategory(item.getString("ImageName"));
				fo.setMaterial(item.getString("Status"));
				fo.setSize(AppUtils.formatTime(item.getString("Ao_time")));
				fo.setBrand(item.getString("Ao_Name"));
				fo.setColor(item.getString("Ao_phone"));

				fo.setCity(item.getString("OrderID"));
				fo.setOrigin(item.getString("Remark"));
				fo.setRegion(item.getString("TotalPrice"));

				// Each row records the type of the tab that was loaded, set by loadOrders before
				// the request.
				fo.setDistrict(type);

				// Rows are appended; initOrderList is what clears the list.
				orderList.add(fo);
			}
		} else {
			showState(STATE_NONE);
		}
	}

	private void parseTransactionOrders(JSONObject jsonObject)
			throws JSONException {
		JSONArray jsonArray;
		if (!jsonObject.getString("maxpageCount").equals("0")) {
			jsonArray = jsonObject.getJSONArray("RspMsg");
			maxPage = Integer.valueOf(jsonObject.getString("maxpage"));
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject item = (JSONObject) jsonArray.get(i);
				FilterInfo fo = new FilterInfo();
				// Transaction ids go into pageSize and pageNo instead; the remaining fields use
				// the same slots as activity orders, so openTransactionPayment reads city and
				// region like openActivityPayment.
				fo.setPageSize(item.getInt("T_Id"));
				fo.setPageNo(item.getInt("To_Id"));
				fo.setKeyword(item.getString("T_Title"));
				fo.setCategory(item.getString("T_ImageNames"));
				fo.setMaterial(item.getString("Status"));
				fo.setSize(AppUtils.formatTime(item.getString("To_Time")));
				fo.setBrand(item.getString("To_Name"));
				fo.setColor(item.getString("To_Phone"));

				fo.setCity(item.getString("OrderID"));
				fo.setOrigin(item.getString("Remark"));
				fo.setRegion(item.getString("TotalPrice"));

				fo.setDistrict(type);

				orderList.add(fo);
			}
		} else {
			showState(STATE_NONE);
		}
	}

	final void loadOrders() {
		if (!NetWorkCenter.isNetworkAvailable(this)) {
			showState(STATE_LOAD);
			return;
		}
		showState(STATE_LOADING);
		HashMap params = new HashMap();
		// The selected tab picks endpoint and TYPE: zhumeng sends 3, hddesire 2, yiMai queries
		// transactions with no TYPE, and any other case, fanxiang or none selected, sends 1. type
		// is kept for the parse methods.
		if (zhumengTab.isSelected()) {
			type = "3";
			String[] keys = { "MID", "TYPE", "PAGE", "PAGECOUNT" };
			params.put(keys[0], memberId);
			params.put(keys[1], type);
			params.put(keys[2], activityPage + "");
			params.put(keys[3], activityPageSize);
			sendRequest("EXActivity.ashx",
					"getActivityOrders", params, keys);
		} else if (yiMaiTab.isSelected()) {
			// The empty type is stored on each transaction row via setDistrict.
			type = "";
			String[] keys = { "MID", "PAGE", "PAGECOUNT" };
			params.put(keys[0], memberId);
			params.put(keys[1], activityPage + "");
			params.put(keys[2], activityPageSize);
			sendRequest("EXTransactions.ashx",
					"getMyTransactionsOrders", params, keys);
		} else if (hddesireTab.isSelected()) {
			type = "2";
			String[] keys = { "MID", "TYPE", "PAGE", "PAGECOUNT" };
			params.put(keys[0], memberId);
			params.put(keys[1], type);
			params.put(keys[2], activityPage + "");
			params.put(keys[3], activityPageSize);
			sendRequest("EXActivity.ashx",
					"getActivityOrders", params, keys);
		} else {
			type = "1";
			String[] keys = { "MID", "TYPE", "PAGE", "PAGECOUNT" };
			params.put(keys[0], memberId);
			params.put(keys[1], type);
			params.put(keys[2], activityPage + "");
			params.put(keys[3], activityPageSize);
			sendRequest("EXActivity.ashx",
					"getActivityOrders", params, keys);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_back:
			this.finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.order_titleLayout: // 选择电商类型
			// The Holo Light wrapper themes the dialog independently of the activity theme.
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
					new ContextThemeWrapper(this,
							android.R.style.Theme_Holo_Light));
			dialogBuilder.setTitle("请选择订单名称").setSingleChoiceItems(//
					orderTypeNames, 0, // 设置默认选中的选项，内容为订单名称数组列表下标
					new OrderStatusDialogListener(this));
			dialogBuilder.show();
			break;

		case R.id.myorder_all: // 订单状态所有e创业
			// Each status tab selects itself, clears the other four, sets the matching filter and
			// reloads: all is empty, to be paid 0, to be shipped 1, to be received 2, complete 3.
			allButton.setSelected(true);
			completeButton.setSelected(false);
			toBePaidButton.setSelected(false);
			toBeShippedButton.setSelected(false);
			toBeReceivedButton.setSelected(false);
			statusFilter = "";
			initStatusList();
			break;

		case R.id.myorder_complete: // 订单状态完成e创业
			allButton.setSelected(false);
			completeButton.setSelected(true);
			toBePaidButton.setSelected(false);
			toBeShippedButton.setSelected(false);
			toBeReceivedButton.setSelected(false);
			statusFilter = "3";
			initStatusList();
			break;

		case R.id.myorder_tobepaid: // 订单状态待支付e创业
			allButton.setSelected(false);
			completeButton.setSelected(false);
			toBePaidButton.setSelected(true);
			toBeShippedButton.setSelected(false);
			toBeReceivedButton.setSelected(false);
			statusFilter = "0";
			initStatusList();
			break;

		case R.id.myorder_tobeshipped: // 订单状态待发货e创业
			allButton.setSelected(false);
			completeButton.setSelected(false);
			toBePaidButton.setSelected(false);
			toBeShippedButton.setSelected(true);
			toBeReceivedButton.setSelected(false);
			statusFilter = "1";
			initStatusList();

			break;

		case R.id.myorder_tobereceived: // 订单状态待收货创业
			allButton.setSelected(false);
			completeButton.setSelected(false);
			toBePaidButton.setSelected(false);
			toBeShippedButton.setSelected(false);
			toBeReceivedButton.setSelected(true);
			statusFilter = "2";
			initStatusList();

			break;

		// e生活(tap)
		case R.id.elifeorder_zhumeng:
			// Selection must change before initOrderList, because loadOrders reads isSelected to
			// choose the request.
			zhumengTab.setSelected(true);
			fanxiangTab.setSelected(false);
			hddesireTab.setSelected(false);
			yiMaiTab.setSelected(false);

			initOrderList();

			break;

		case R.id.elifeorder_fanxiang:
			zhumengTab.setSelected(false);
			fanxiangTab.setSelected(true);
			hddesireTab.setSelected(false);
			yiMaiTab.setSelected(false);

			initOrderList();

			break;

		case R.id.elifeorder_hddesire:

			zhumengTab.setSelected(false);
			fanxiangTab.setSelected(false);
			hddesireTab.setSelected(true);
			yiMaiTab.setSelected(false);

			initOrderList();

			break;

		case R.id.elifeorder_yimai:
			zhumengTab.setSelected(false);
			fanxiangTab.setSelected(false);
			hddesireTab.setSelected(false);
			yiMaiTab.setSelected(true);

			initOrderList();

			break;
		}
	}

	/**
	 * Reapplies exclusive selection for the first selected tab in the order zhumeng, fanxiang,
	 * hddesire, yiMai, without reloading; with none selected nothing changes.
	 */
	protected void updateElifeTabs() {
		if (zhumengTab.isSelected()) {
			zhumengTab.setSelected(true);
			fanxiangTab.setSelected(false);
			hddesireTab.setSelected(false);
			yiMaiTab.setSelected(false);
		} else if (fanxiangTab.isSelected()) {
			zhumengTab.setSelected(false);
			fanxiangTab.setSelected(true);
			hddesireTab.setSelected(false);
			yiMaiTab.setSelected(false);
		} else if (hddesireTab.isSelected()) {
			zhumengTab.setSelected(false);
			fanxiangTab.setSelected(false);
			hddesireTab.setSelected(true);
			yiMaiTab.setSelected(false);
		} else if (yiMaiTab.isSelected()) {
			zhumengTab.setSelected(false);
			fanxiangTab.setSelected(false);
			hddesireTab.setSelected(false);
			yiMaiTab.setSelected(true);
		}
	}

	/**
	 * Restores exclusive selection and statusFilter from the first selected status tab, then
	 * reloads; with none selected the old filter is kept.
	 */
	protected void updateGoodsTabs() {
		if (allButton.isSelected()) {
			allButton.setSelected(true);
			completeButton.setSelected(false);
			toBePaidButton.setSelected(false);
			toBeShippedButton.setSelected(false);
			toBeReceivedButton.setSelected(false);
			statusFilter = "";

		} else if (completeButton.isSelected()) {
			allButton.setSelected(false);
			completeButton.setSelected(true);
			toBePaidButton.setSelected(false);
			toBeShippedButton.setSelected(false);
			toBeReceivedButton.setSelected(false);
			statusFilter = "3";
		} else if (toBePaidButton.isSelected()) {
			allButton.setSelected(false);
			completeButton.setSelected(false);
			toBePaidButton.setSelected(true);
			toBeShippedButton.setSelected(false);
			toBeReceivedButton.setSelected(false);
			statusFilter = "0";
		} else if (toBeShippedButton.isSelected()) {
			allButton.setSelected(false);
			completeButton.setSelected(false);
			toBePaidButton.setSelected(false);
			toBeShippedButton.setSelected(true);
			toBeReceivedButton.setSelected(false);
			statusFilter = "1";
		} else if (toBeReceivedButton.isSelected()) {
			allButton.setSelected(false);
			completeButton.setSelected(false);
			toBePaidButton.setSelected(false);
			toBeShippedButton.setSelected(false);
			toBeReceivedButton.setSelected(true);
			statusFilter = "2";
		}
		initStatusList();
	}

	/**
	 * 订单处理
	 */
	Handler handler = new OrderHandler(this);

	/**
	 * Sends status 3 for the transaction order; the reply is handled in onSuccess under the
	 * method name given here.
	 */
	final void confirmTransactionOrder(String tid) {
		showState(STATE_LOADING);
		HashMap params = new HashMap();
		// Sends only the transaction order id and status, no member id, unlike
		// confirmActivityOrder.
		String[] keys = { "to_id", "status" };
		params.put(keys[0], tid);
		params.put(keys[1], "3");
		sendRequest("EXTransactions.ashx",
				"updateTransactionsOrdersStatus", params, keys);
	}

	/**
	 * Sends status 3 for an activity order together with memberId; a success reply shows a toast
	 * and rebuilds the e生活 list through initOrderList.
	 */
	final void confirmActivityOrder(String oid) {
		showState(STATE_LOADING);
		HashMap params = new HashMap();
		String[] keys = { "m_id", "ao_id", "status" };
		params.put(keys[0], memberId);
		params.put(keys[1], oid);
		params.put(keys[2], "3");
		sendRequest("EXActivity.ashx",
				"updateActivityOrdersStatus", params, keys);
	}

	/**
	 * All three payment launches share this request code.
	 */
	private final static int REQUEST_CODE = 0;

	void openGoodsPayment(GoodsItem item) {
		Intent intent = new Intent(this, Payment.class);
		intent.putExtra("orderId", item.getShipFee());
		intent.putExtra("totalPrice", item.getUnit());
		// A marks the order kind for Payment: 1 goods, 2 activity, 3 transaction.
		intent.putExtra("A", 1);
		startActivityForResult(intent, REQUEST_CODE);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * 跳转到支付界面
	 */
	void openActivityPayment(FilterInfo order) {
		// orderId and totalPrice come from the city and region slots filled in
		// parseActivityOrders.
		Intent intent = new Intent(this, Payment.class);
		intent.putExtra("orderId", order.getCity());
		intent.putExtra("totalPrice", order.getRegion());
		intent.putExtra("A", 2);
		startActivityForResult(intent, REQUEST_CODE);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * Same as openActivityPayment but flagged with A = 3 for transaction orders.
	 */
	void openTransactionPayment(FilterInfo order) {
		Intent intent = new Intent(this, Payment.class);
		intent.putExtra("orderId", order.getCity());
		intent.putExtra("totalPrice", order.getRegion());
		intent.putExtra("A", 3);
		startActivityForResult(intent, REQUEST_CODE);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * The reply comes back under method update, which in goods mode reloads the list through
	 * initStatusList.
	 */
	void confirmGoodsOrder(String gid) {
		showState(STATE_LOADING);
		HashMap params = new HashMap();
		String[] keys = { "OrderID", "Status" };
		params.put(keys[0], gid);
		params.put(keys[1], "3");
		sendRequest("EXGoodOrders.ashx", "update", params, keys);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order);
		// Views must be bound before the title and the default all tab are set; the list itself is
		// loaded in onResume.
		initViews();
		titleView10.setText("e创业订单");
		// Selecting all here matches the empty default statusFilter.
		allButton.setSelected(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilding on every resume refreshes the list after returning from Payment, and shows
		// only the layout of the current mode.
		if (currentOrderType.equals("e生活订单")) {
			elifeOrderLayout.setVisibility(View.VISIBLE);

			eventureLayout.setVisibility(View.GONE);
			initOrderList();
		} else {
			elifeOrderLayout.setVisibility(View.GONE);

			eventureLayout.setVisibility(View.VISIBLE);
			initStatusList();
		}
	}

}
