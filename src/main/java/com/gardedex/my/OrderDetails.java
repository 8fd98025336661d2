/*
 * Shows the details of one order. onCreate reads the status, order id, total price, buyer name and
 * address from the launching Intent and looks up the views. Each onResume then calls
 * bindOrderInfo, which fills the header, rebuilds an empty goods list and requests the order's
 * goods. The reply arrives in onSuccess or onError: onSuccess parses the goods into orderItems and
 * refreshes the adapter, and either one can switch the page to an error state through
 * setLoadState.
 */
package com.gardedex.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.GlobalData;
import com.gardedex.model.GoodsItem;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetails extends BaseActivity {

	private TextView dateText;
	private TextView orderIdText;
	private TextView totalPriceText;
	private Button statusButton;
	private ListView goodsListView;
	private TextView nameAddressText;
	private BaseListAdapter goodsAdapter;
	String orderId;
	private String orderStatus;
	String totalPrice;
	private String buyerName;
	private String orderAddress;
	/**
	 * Replaced by a new empty list on every bindOrderInfo call, so goods from an earlier load are
	 * dropped before the next request.
	 */
	ArrayList<GoodsItem> orderItems = new ArrayList<GoodsItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order_detail);
		// The status extra must be present, because bindOrderInfo calls equals on it.
		orderStatus = this.getIntent().getStringExtra("status");
		orderId = this.getIntent().getStringExtra("go_Id");
		totalPrice = this.getIntent().getStringExtra("totalPirces");
		buyerName = this.getIntent().getStringExtra("buyer_name");
		orderAddress = this.getIntent().getStringExtra("go_Address");
		initViews();

	}

	void setLoadState(int state) {
		// Both views are hidden first, so each state shows at most one of them; a value outside
		// 101 to 105 leaves both hidden.
		errorHintView.setVisibility(View.GONE);
		goodsListView.setVisibility(View.GONE);

		switch (state) {
		case 101: { // 加载成功
			errorHintView.resetState();
			goodsListView.setVisibility(View.VISIBLE);
			break;
		}
		case 102: { // 网络不可用
			errorHintView.resetState();
			errorHintView.showNetworkUnavailable(new OrderDetailsLoadingListener(this));
			break;
		}
		case 103: { // 加载失败
			errorHintView.resetState();
			errorHintView.showLoadFailed(new OrderDetailsRetryListener(this));
			break;
		}
		case 104: { // 加载中
			// Only this case skips resetState before showing its hint.
			errorHintView.showLoading();
			break;
		}
		case 105: { // 无数据
			errorHintView.resetState();
			errorHintView.showEmpty();
			break;
		}
		}
	}

	// 订单状态,日期,订单号,总价,商品列表,收件人及地址
	private void initViews() {
		bindViews();
		statusButton = (Button) findViewById(R.id.orderdetail_status);
		dateText = (TextView) findViewById(R.id.orderdetail_detetime);
		orderIdText = (TextView) findViewById(R.id.orderdetail_goid);
		totalPriceText = (TextView) findViewById(R.id.orderdetail_totalprice);
		goodsListView = (ListView) findViewById(R.id.orderdetail_lv);
		nameAddressText=(TextView)findViewById(R.id.orderdetail_nameAaddress);
		
	}

	final void bindOrderInfo() {
		initTitleBar("订单详情");
		statusButton.setText(orderStatus);
		// "订单完成" and "待发货" get a grey, disabled button. Every other status gets an enabled button,
		// with a pay listener for "待支付" and a confirm-receipt listener for "待收货"; any other status
		// gets no listener here.
		if (orderStatus.equals("订单完成") || orderStatus.equals("待发货")) {
			statusButton.setEnabled(false);
			statusButton.setBackgroundResource(R.color.gray);
		} else {
			statusButton.setEnabled(true);
			statusButton.setBackgroundResource(R.color.checked);
			if (orderStatus.equals("待支付")) {
				statusButton.setOnClickListener(new PayClickListener(
						OrderDetails.this));
			} else if (orderStatus.equals("待收货")) {
				statusButton
						.setOnClickListener(new ConfirmReceiptClickListener(
								OrderDetails.this));
			}
		}
		totalPriceText.setText("￥" + totalPrice);
		nameAddressText.setText("收件人："+buyerName+"\n收件地址:"+orderAddress);
		// onResume calls this method, so the list and adapter are rebuilt and the order is
		// requested again on every return to the screen.
		orderItems = new ArrayList<GoodsItem>();
		goodsAdapter = new OrderGoodsAdapter(this, orderItems,
				R.layout.orderdetail_item);
		goodsListView.setOnItemClickListener(new ShopGoodsItemClickListener(
				this));
		registerForContextMenu(goodsListView);
		goodsListView.setAdapter(goodsAdapter);

		loadOrder();
	}

	private void loadOrder() {
		// When NetWorkCenter.a returns false, no request is sent and state 102 is shown.
		if (NetWorkCenter.a(this)) {
			setLoadState(104);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("Order_Id", orderId); // 传订单号，根据订单号取商品信息
			postRequest("EXGoodOrders.ashx", "getOrder", params);
		} else {
			setLoadState(102);
		}
	}

	@Override
	public void onError(com.b.a.b.b error, String requestMethod) {
		setLoadState(103);
	}

	@Override
	public void onSuccess(String result, String requestMethod) {
		// The success state is set first so the list is visible; a decode result of "ABNORMAL", an
		// RspCod other than "000000" or a parse exception replaces it with 103.
		setLoadState(101);
		JSONObject jsonObject;
		try {
			String decodedResultString = ResponseDecoder.h(result);
			if (decodedResultString.equals("ABNORMAL")) {
				System.out.println("解析失败");
				setLoadState(103);
			} else {
				try {
					jsonObject = new JSONObject(decodedResultString);
					String code = jsonObject.getString("RspCod");
					switch (code) {
					case "000000":

						// An "update" reply only rebinds, which clears the list and sends a new
						// getOrder request; any other method is parsed as goods from RspMsg.
						if (requestMethod.equals("update")) {
							bindOrderInfo();
							break;
						}
						GlobalData.cartItems.clear();
						JSONArray jsonArary = jsonObject.getJSONArray("RspMsg");

						for (int i = 0; i < jsonArary.length(); i++) {
							JSONObject objs = (JSONObject) jsonArary.get(i);
							GoodsItem item = new GoodsItem();

							String tagline = objs.getString("g_Id");
							String shipFee = objs.getString("go_Id");
							String number = objs.getString("gd_Number");
							String price = objs.getString("gd_Univalent");
							String unit = objs.getString("gd_Totaling");
							String updateTime = objs.getString("gd_Remark");

							String date = objs.getString("gd_Datetime");
							// Keeps the first eight characters, e.g. "abcdefghij" becomes
							// "abcdefgh". A shorter value throws and ends in state 103, leaving
							// the items added so far in orderItems without an adapter refresh.
							date = date.substring(0, 8);

							// 商品名称
							String goodsName = objs.getString("gd_Name");
							
							item.setTagline(tagline);
							item.setShipFee(shipFee);
							item.setNumber(number + "件");
							item.setPrice(price);
							item.setUnit(unit);
							item.setUpdateTime(updateTime);
							item.setName(goodsName);
							// 订单日期
							item.setOrigin(date);

							// The order number comes from go_Id (held in shipFee). Both header
							// texts are overwritten for each item, so the last item's values are
							// shown, and an empty RspMsg leaves them unchanged.
							orderIdText.setText("订单号:" + shipFee);
							dateText.setText("订单日期:" + date);
							orderItems.add(item);
						}
						goodsAdapter.setItems(orderItems);
						goodsAdapter.notifyDataSetChanged();
						break;
					default:
						setLoadState(103);
						break;
					}
				} catch (Exception e) {
					setLoadState(103);
				}
			}

		} catch (Exception e) {
			setLoadState(103);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		bindOrderInfo();
	}

}
