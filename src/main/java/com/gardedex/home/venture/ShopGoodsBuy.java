/*
 * Builds and submits an order for the goods ticked in ShopGoods. onCreate binds the views and
 * keeps the shop id. onResume reloads the member's saved name, phone and shop id, then rebuilds
 * the order from the shopIndex positions looked up in GlobalData.cartItems. onClick validates the
 * form and calls submitOrder, which writes the JSON by hand, encodes it and posts it. onSuccess
 * clears the cart and opens Payment with the returned order id and total.
 */
package com.gardedex.home.venture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gardedex.adapter.CheckOutAdapter;
import com.gardedex.callback.ErrorListener;
import com.gardedex.callback.ResponseListener;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.home.wxapi.Payment;
import com.gardedex.model.GlobalData;
import com.gardedex.model.GoodsItem;
import com.gardedex.my.Login;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.AppUtils;
import com.gardedex.util.IntentUtil;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;
import com.gardedex.view.NoScrollListView;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONObject;

public class ShopGoodsBuy extends BaseActivity implements View.OnClickListener {
	private TextView totalCountView;
	private NoScrollListView goodsListView;
	private CheckOutAdapter adapter;
	private ArrayList goods;
	private EditText nameEdit;
	private EditText addressEdit;
	private EditText phoneEdit;
	private Button submitButton;
	/**
	 * Holds the sum of price times quantity over the loaded goods and is rebuilt on each onResume.
	 */
	private float totalPrice = 0;
	private String shopIndexes;
	private int goodsCount;
	private String shopId;
	private String mySid;
	private String memberName;
	private String memberPhone;

    /**
     * 加载用户信息
     */
	private void loadMemberInfo() {
		mySid = preferences.getString("s_Id");
		memberName = preferences.getString("M_Name");
		memberPhone = preferences.getString("M_Phone");
	}
	
	private void initViews() {
		bindViews();
		submitButton = (Button) findViewById(R.id.sureCheckOut);
		nameEdit = (EditText) findViewById(R.id.buyName);
		phoneEdit = (EditText) findViewById(R.id.buyPhone);
		addressEdit = (EditText) findViewById(R.id.buyAddress);
		addressEdit.setHint("请输入收件地址");
		totalCountView = (TextView) findViewById(R.id.checkOutAllPrice);
		goodsListView = (NoScrollListView) findViewById(R.id.checkOutListView);
		submitButton.setOnClickListener(this);

	}

    /**
     * 加载需要提交订单的商品
     */
	private void loadOrderGoods() {
		initTitleBar("提交订单");
		nameEdit.setText(memberName);
		phoneEdit.setText(memberPhone);
		goods = new ArrayList();
		// These are reset because onResume runs this method on every return to the screen; without
		// the reset the totals would accumulate.
		goodsCount = 0;
		totalPrice = 0;
		shopIndexes = getIntent().getStringExtra("shopIndex");
		String[] indexes = shopIndexes.split(",");
		for (String index : indexes) {
			// Each index is a position in GlobalData.cartItems, and a position past its end
			// throws.
			int position = Integer.valueOf(index);
			GoodsItem item = (GoodsItem) GlobalData.cartItems.get(position);
			goodsCount += item.getStockCount();
			BigDecimal price = new BigDecimal(item.getPrice());
			BigDecimal count = new BigDecimal(item.getStockCount());
			// For example, price "12.5" at quantity 1 plus price "3" at quantity 2 gives 12.5 + 6
			// = 18.5. Each product is exact in BigDecimal, but the running sum is a float.
			totalPrice += price.multiply(count).floatValue();
			goods.add(item);
		}
		// The label counts distinct items with goods.size(), while goodsCount sums the quantities
		// and is sent as num.
		totalCountView.setText("总共有" + goods.size() + "个商品       总价￥" + totalPrice);
		adapter = new CheckOutAdapter(this, goods, R.layout.shopgoods_buy_item);
		goodsListView.setAdapter(adapter);
	}

    /**
     * 转义用户输入，以便放入JSON字符串
     */
	private static String escapeJson(String value) {
		// JSONObject.quote escapes the value and wraps it in double quotes; the substring drops
		// those outer quotes so the text fits inside quotes written by hand, e.g. a"b becomes
		// a\"b.
		String quoted = JSONObject.quote(value);
		return quoted.substring(1, quoted.length() - 1);
	}
	
    /**
     * 提交订单操作
     */
	private void submitOrder() {
		String address = escapeJson(addressEdit.getText().toString());
		String name = escapeJson(nameEdit.getText().toString());
		String phone = phoneEdit.getText().toString();
		String price = String.valueOf(totalPrice);
		// The body is the prefix json= followed by one object. Every value in it is written as a
		// string, and DATA holds one entry per loaded item.
		String uString = "json={";
		uString += "\"m_id\":\"" + memberId + "\",";
		uString += "\"remark\":\"" + "\",";
		uString += "\"totalPrice\":\"" + price + "\",";
		uString += "\"num\":\"" + goodsCount + "\",";
		uString += "\"go_Address\":\"" + address + "\",";
		uString += "\"s_id\":\"" + shopId + "\",";
		uString += "\"go_Username\":\"" + name + "\",";
		uString += "\"go_Phone\":\"" + phone + "\",";
		uString += "\"DATA\":[";
		for (int i = 0; i < goods.size(); i++) {
			uString += "{";
			uString += "\"g_id\":\"" + ((GoodsItem) goods.get(i)).tagline + "\",";
			uString += "\"gd_number\":\"" + ((GoodsItem) goods.get(i)).getStockCount() + "\",";
			uString += "\"gd_Univalent\":\"" + ((GoodsItem) goods.get(i)).getPrice()+ "\",";
			// This is the line total for the item, e.g. quantity 2 at price "12.5" gives 25.0.
			uString += "\"gd_totaling\":\"" + (Integer.valueOf(((GoodsItem) goods.get(i)).getStockCount()) * Float.valueOf(((GoodsItem) goods.get(i)).getPrice())) + "\",";
			uString += "\"gd_remark\":\"" + "\",";
			uString += "\"gd_name\":\"" + escapeJson(((GoodsItem) goods.get(i)).getName())+ "\"";
			uString += "},";
		}
		// Cuts the comma after the last item's closing brace before the array and object are
		// closed.
		uString = uString.substring(0, uString.lastIndexOf(","));
		uString += "]}";
		showLoading();
		// The whole body, prefix included, goes through ResponseDecoder.encode, and this activity
		// is registered as both the error listener and the response listener.
		uString = ResponseDecoder.encode(uString);
		ApiRequest request = new ApiRequest(this);
		request.setErrorListener((ErrorListener) this);
		request.setResponseListener((ResponseListener) this);
		request.post("EXGoodOrders.ashx", "AddGoodsOrder", uString);
	}

	@Override
	public void onSuccess(String res, String url) {
		// The dialog is dismissed first so it closes whatever the outcome.
		loadingDialog.dismiss();
		String message;
		try {
			message = ResponseDecoder.decode(res);
			// An "ABNORMAL" result shows the failure toast and returns, while a decode exception
			// returns with no toast.
			if (message.equals("ABNORMAL")) {
				System.out.println("解析失败");
				ToastUtil.show(this, "订单提交失败");
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		try {
			JSONObject object = new JSONObject(message);
			String errorCode = object.getString("RspCod");
			switch (errorCode) {
				// Success empties the shared cart, opens Payment with the server's order id and
				// totalPrice plus A = 1, and then closes this screen. Any RspCod other than 000000
				// and 000666 leaves the screen unchanged.
				case "000000":
					GlobalData.cartItems.clear();
					String orderId = object.getString("RspMsg");
					String totalPrice = object.getString("totalPrice");
					Intent intent = new Intent(ShopGoodsBuy.this, Payment.class);
					intent.putExtra("orderId", orderId);
					intent.putExtra("totalPrice", totalPrice);
					intent.putExtra("A", 1);
					startActivityForResult(intent, 0);
					finish();
					break;
				case "000666":
					ToastUtil.show(this, "店家已不存在");
					finish();
					break;
			}
		}catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show(this, "订单提交失败");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.sureCheckOut:
				// Checks run in this order: own shop, empty fields, phone format, then login. Only
				// a non-empty memberId reaches submitOrder; otherwise Login opens and this screen
				// closes. A Toast duration of 0 is Toast.LENGTH_SHORT.
				if (shopId.equals(mySid)) {
					Toast.makeText(ShopGoodsBuy.this, "您无法购买自己店铺的商品", 0).show();
					return;
				}
				if ("".equals(nameEdit.getText().toString())
						|| "".equals(addressEdit.getText().toString())
						|| "".equals(phoneEdit.getText().toString())) {
					Toast.makeText(ShopGoodsBuy.this, "请填写完整", 0).show();
					return;
				}
				if (!AppUtils.isMobileNumber(phoneEdit.getText().toString())) {
					Toast.makeText(ShopGoodsBuy.this, "手机号格式不对", 0).show();
					return;
				}
				if ("".equals(memberId)) {
					IntentUtil.startActivity(ShopGoodsBuy.this, Login.class);
					finish();
				} else {
					submitOrder();
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopgoods_buy);
		initViews();
		// submitOrder later sends this id as s_id, and onClick compares it with mySid.
		shopId = this.getIntent().getStringExtra("s_Id");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Member info is loaded first because loadOrderGoods copies memberName and memberPhone
		// into the form.
		loadMemberInfo();
		loadOrderGoods();
	}

}
