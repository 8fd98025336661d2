/*
 * Lists the orders placed with the member's shop in a pull-to-refresh list. onResume resets page
 * to 1 and calls setupAdapter. setupAdapter builds a new list and adapter, wires refresh, click
 * and context-menu handling, and calls requestOrders. onSuccess converts each order into a
 * GoodsItem, appends it and refreshes the adapter. page, pageTotal and orderList are
 * package-visible, open to the helper classes in this package.
 */
package com.gardedex.my.shop;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.gardedex.adapter.ShopSellerAdapter;
import com.gardedex.model.GoodsItem;
import com.gardedex.callback.RequestCallback;
import com.gardedex.callback.RequestListener;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyShopSeller extends BaseActivity {
	PullToRefreshListView listView = null;
	ArrayList orderList = new ArrayList();
	int page = 1;
	private String pageSize = "10"; // 每页显示10条
	int pageTotal = 1;
	private ShopSellerAdapter adapter;
	/**
	 * SellerHandler is built when the activity object is constructed, before onCreate runs.
	 */
	Handler handler = new SellerHandler(this);

	void showState(int type) {
		errorHintView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		switch (type) {
		case 101: // 加载成功
			errorHintView.hideLoading();
			listView.setVisibility(View.VISIBLE);
			break;

		case 102: // 无网络
			errorHintView.hideLoading();
			errorHintView.showNoNetwork(new SellerLoadingCallback(this));
			break;
		case 103: // 加载失败
			errorHintView.hideLoading();
			errorHintView.showLoadFailed(new SellerRetryCallback(this));
			break;
		case 104: // 加载中
			errorHintView.showLoading();
			break;
		case 105: // 无数据
			errorHintView.hideLoading();
			errorHintView.showNoData();
			break;
		default:
			break;
		}
	}

	private void initViews() {
		bindViews();
		listView = (PullToRefreshListView) findViewById(R.id.base_lv);
	}

	/**
	 * 显示 ListView
	 */
	final void setupAdapter() {
		orderList = new ArrayList();
		adapter = new ShopSellerAdapter(this, orderList);
		listView.setOnRefreshListener(new SellerRefreshListener(this));
		// Mode BOTH enables pulling from both the top and the bottom of the list.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		ListView actualListView = listView.getRefreshableView();
		actualListView.setOnItemClickListener(new SellerItemClickListener(this));
		// The context menu and the adapter are attached to the inner ListView returned by
		// getRefreshableView, not to the wrapper.
		registerForContextMenu(actualListView);
		actualListView.setAdapter(adapter);
		requestOrders();

	}

	/**
	 * 获取店铺交易订单列表
	 */
	final void requestOrders() {
		ToastUtil toastUtil = new ToastUtil(this);
		// The member id is read fresh on each request from the M_ID key through ToastUtil.
		String memberId = toastUtil.getString("M_ID");
		if (NetWorkCenter.isNetworkAvailable(this)) {
			showState(104);
			String jsonString = ResponseDecoder.encode("M_Id="
					+ memberId + "&PAGE=" + page + "&PAGECOUNT=" + pageSize);
			ApiRequest apiRequest = new ApiRequest(this);
			apiRequest.setRequestListener((RequestListener) this);
			apiRequest.setRequestCallback((RequestCallback) this);
			apiRequest.post("EXGoodOrders.ashx", "getSeller", jsonString);

		} else {
			showState(102);
		}
	}

	@Override
	public void onError(com.b.a.b.b statusCode, String response) {
		showState(103);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(String response, String k) {
		// The list is shown first; the empty and failed branches below replace it.
		showState(101);
		JSONObject json;
		try {
			String s = ResponseDecoder.decode(response);
			if (s.equals("ABNORMAL")) {
				System.out.println("解析失败");
				showState(103);
			} else {
				try {
					json = new JSONObject(s);
					String rspCod = json.getString("RspCod");
					// Counts is read before the result code is checked, so a reply without it
					// fails even if RspCod is not 000000.
					String Counts = json.getString("Counts");
					switch (rspCod) {
					case "000000":
						JSONArray arr = json.getJSONArray("RspMsg");
						if ("0".equals(Counts)) {
							showState(105);
						} else {
							// Items are appended to orderList, which only setupAdapter replaces,
							// so each response adds rows until the next setupAdapter call.
							for (int i = 0; i < arr.length(); i++) {
								JSONObject itemObj = (JSONObject) arr.get(i);
								GoodsItem orderItem = new GoodsItem();
								orderItem.setShipFee("订单号" + itemObj.getString("go_Id"));
								orderItem.setOwnerName(itemObj.getString("m_Id"));
								orderItem.setColor("手机号："
										+ itemObj.getString("go_Phone"));
								orderItem.setBrand(itemObj.getString("go_ExpressNum"));
								orderItem.setWeight("姓名："
										+ itemObj.getString("go_Username"));
								orderItem.setContent(itemObj.getString("remark"));
								orderItem.setUnit("￥" + itemObj.getString("totalPrice"));
								orderItem.setSpec("合计"+itemObj.getString("num")+"件商品");
								orderItem.setSize("地址："
										+ itemObj.getString("go_Address"));
								orderItem.setSellerId(itemObj.getString("sell_Id"));
								// The raw status is stored first, so a code with no label here,
								// such as 4, is shown unchanged.
								orderItem.setStatus(itemObj.getString("status"));
								if ("0".equals(itemObj.getString("status"))) {
									orderItem.setStatus("待支付");
								} else if ("1"
										.equals(itemObj.getString("status"))) {
									orderItem.setStatus("待发货");
								} else if ("2"
										.equals(itemObj.getString("status"))) {
									orderItem.setStatus("待收货");
								} else if ("3"
										.equals(itemObj.getString("status"))) {
									orderItem.setStatus("订单完成");
								} else if ("5"
										.equals(itemObj.getString("status"))) {
									orderItem.setStatus("退款中");
								}
								orderList.add(orderItem);
							}
							// Pages are counted by rounding up. Counts 35 with pageSize 10 gives
							// 35 % 10 = 5, so pageTotal = 3 + 1 = 4, while Counts 30 gives exactly
							// 3.
							if (Integer.parseInt(Counts)
									% Integer.parseInt(pageSize) == 0) {
								pageTotal = Integer.parseInt(Counts)
										/ Integer.parseInt(pageSize);
							} else {
								pageTotal = Integer.parseInt(Counts)
										/ Integer.parseInt(pageSize) + 1;
							}
							adapter.setItems(orderList);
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
		} catch (Exception e2) {
			showState(103);
		}
		// Every exception is caught above, so this always runs after a reply and ends the
		// pull-to-refresh animation.
		listView.onRefreshComplete();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_lv);
		initViews();
		initTitleBar("我的店铺交易");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resetting page before setupAdapter makes each return to the screen reload from the first
		// page.
		page = 1;
		setupAdapter();
	}
}
