/*
 * Shows the details of one order. onCreate reads the order id, status, total and buyer details
 * from the intent. initViews binds the widgets, and showOrder fills the header, sets up the status
 * button and adapter, then calls loadOrder. loadOrder sends getOrder to EXGoodOrders.ashx, and on
 * code 000000 onSuccess turns each RspMsg entry into a GoodsItem in orders, the list
 * OrderItemClickListener also reads by position.
 */
package com.gardedex.my.shop;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.callback.ErrorListener;
import com.gardedex.callback.ResponseListener;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.GoodsItem;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.ResponseDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyShopSellerDetail extends BaseActivity {

	/**
	 * Order id from the go_Id extra, sent by loadOrder as Order_Id.
	 */
	private String orderId;
	
	private Button statusButton;
	private TextView dateText;
	private TextView orderIdText;
	private TextView totalText;
	private TextView addressText;
	
	/**
	 * Status label from the intent; showOrder calls equals on it, so a missing extra throws there.
	 */
	private String status;
	private String totalPrice;
	private String buyerName;
	private String buyerAddress;
	
	private ListView orderListView;
	
	private BaseListAdapter orderAdapter;
	
	/**
	 * Package-visible because OrderItemClickListener reads rows from it by position; showOrder
	 * swaps in a new empty list before loading.
	 */
	ArrayList orders = new ArrayList<>();
	
	private void initViews() {
		bindViews();
		statusButton = (Button) findViewById(R.id.orderdetail_status);
		dateText = (TextView) findViewById(R.id.orderdetail_detetime);
		orderIdText = (TextView) findViewById(R.id.orderdetail_goid);
		totalText = (TextView)findViewById(R.id.orderdetail_totalprice);
		orderListView = (ListView)findViewById(R.id.orderdetail_lv);
		addressText = (TextView)findViewById(R.id.orderdetail_nameAaddress);
		// Stays only for the three closed statuses; for any other status showOrder replaces it
		// with DetailStatusListener.
		statusButton.setOnClickListener(new DetailButtonListener(this));
	}
	
	private void showOrder() {
		initTitleBar("订单详情");
		statusButton.setText(status);
		
		// Order complete, awaiting receipt and awaiting payment get a disabled gray button; any
		// other label enables it.
		if (status.equals("订单完成") || status.equals("待收货") || status.equals("待支付")) {
			statusButton.setEnabled(false);
			statusButton.setBackgroundResource(R.color.gray);
		}else {
			statusButton.setEnabled(true);
			statusButton.setBackgroundResource(R.color.checked);
			statusButton.setOnClickListener(new DetailStatusListener(this));
		}
		
		totalText.setText("￥"+totalPrice);
		addressText.setText("收件人："+buyerName+"\n收件地址:"+buyerAddress);
		// The adapter is built on this new list, and onSuccess adds to the same instance before
		// calling setItems.
		orders = new ArrayList<Object>();
		orderAdapter = new OrderItemAdapter(this, orders, R.layout.orderdetail_item);
		orderListView.setOnItemClickListener(new OrderItemClickListener(this));
		registerForContextMenu(orderListView);
		orderListView.setAdapter(orderAdapter);
		// Runs last because onSuccess writes through orderAdapter, orders and the header views set
		// up above.
		loadOrder();
	}
	
	private void loadOrder(){
		this.showLoading();
		String requestString = "Order_Id=" + this.orderId;
		requestString = ResponseDecoder.encodeRequest(requestString);
		
		ApiRequest api = new ApiRequest(this);
		// The casts work only if this activity is an ErrorListener and a ResponseListener;
		// otherwise they throw ClassCastException here.
		api.setErrorListener((ErrorListener) this);
		api.setResponseListener((ResponseListener) this);
		api.sendRequest("EXGoodOrders.ashx", "getOrder", requestString);
	}
	@Override
	public void onError(com.b.a.b.b error, String message) {
		// A failed request leaves the list empty and only shows the generic failure toast.
		loadingDialog.dismiss();
		Toast.makeText(this, R.string.failure, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onSuccess(String result, String message) {
		loadingDialog.dismiss();
		// The outer catch only logs, so an exception from decodeResponse shows no toast; errors
		// inside the inner try do.
		try {
			result = ResponseDecoder.decodeResponse(result);
			if (result.equals("ABNORMAL")) {
				System.out.println("解析失败");
				Toast.makeText(this, R.string.failure, Toast.LENGTH_SHORT).show();
			} else {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String errorMsg = jsonObject.getString("RspCod");
					// Only 000000 fills the list; every other code shows a failure message.
					switch (errorMsg) {
					case "000000":
						JSONArray arr = jsonObject.getJSONArray("RspMsg");
						for (int i = 0; i < arr.length(); i++) {
							// Expects each RspMsg entry to be an object with all eight keys. A
							// missing key jumps to the inner catch, which leaves earlier rows in
							// orders without calling setItems.
							JSONObject order = (JSONObject) arr.get(i);
							GoodsItem gItem = new GoodsItem();
							String gd_id = order.getString("g_Id");
							String go_Id = order.getString("go_Id");
							String num = order.getString("gd_Number");
							String price = order.getString("gd_Univalent");
							String totalPrice = order.getString("gd_Totaling");
							String status = order.getString("gd_Remark");
							// Keeps the first eight characters of gd_Datetime; a shorter value
							// throws into the inner catch.
							String date = order.getString("gd_Datetime").substring(0, 8);
							String goodsName = order.getString("gd_Name");
							gItem.setTagline(gd_id);
							// GoodsItem fields carry order data: tagline holds the goods id,
							// shipFee the order id, unit the line total, updateTime the status and
							// origin the date.
							gItem.setShipFee(go_Id);
							gItem.setNumber(num+"件");
							gItem.setPrice(price);
							gItem.setUnit(totalPrice);
							gItem.setUpdateTime(status);
							gItem.setName(goodsName);
							gItem.setOrigin(date);
							// Set on every row, so the header ends with the last row's order id
							// and date; the total stays the intent's order total.
							orderIdText.setText("订单号:"+go_Id);
							dateText.setText("订单日期:"+date);
							orders.add(gItem);
						}
						orderAdapter.setItems(orders);
						orderAdapter.notifyDataSetChanged();
						break;
					default:
						Toast.makeText(this, R.string.failure, Toast.LENGTH_SHORT).show();
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, R.string.failure, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order_detail);
		orderId = this.getIntent().getStringExtra("go_Id");
		status = this.getIntent().getStringExtra("status");
		totalPrice = this.getIntent().getStringExtra("totalPrice");
		buyerName = this.getIntent().getStringExtra("go_Username");
		buyerAddress = this.getIntent().getStringExtra("go_Address");
		this.initViews();
		this.showOrder();
	}
}
