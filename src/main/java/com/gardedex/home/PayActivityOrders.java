/*
 * Confirms and submits an order, then moves to payment or shows a result message depending on the
 * server reply. initData fills name and phone from the "Info" preferences, reads title, price, id
 * and TYPE from the intent, and adapts the form to the type. The submit methods build a parameter
 * map and send it through postRequestOrdered. onSuccess decodes the reply and branches on its
 * RspCod and orderType. launchPay starts the UnionPay payment activity with the given order info
 * and mode.
 */
package com.gardedex.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardedex.home.wxapi.Payment;
import com.gardedex.my.Login;
import com.gardedex.util.IntentUtil;
import com.gardedex.util.ResponseDecoder;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.HashMap;

import org.json.JSONObject;

public class PayActivityOrders extends PayBaseActivity {

	// 布局对象
	private LinearLayout addButton;// 提交按钮
	private LinearLayout addressLayout;// 收货地址对象
	private View lineView;
	private TextView titleView3, priceView, priceTagView;

	EditText nameInput;
	EditText phoneInput, addressInput;

	// 声明对话框对象
	private com.gardedex.util.GenericDialog confirmDialog;

	/**
	 * Filled from intent extras in initData; orderType selects the price label, address
	 * visibility, the statu value and the reply branch.
	 */
	private String itemTitle = "";
	private String itemPrice = "";
	String itemId = "";
	String orderType = "";

	private EditText remarkInput;

	// 弹出继续答题确认框
	private void startWeixinPay(String message) {
		// The confirm listener receives the RspMsg text passed in; cancel goes to
		// PayCancelDialogListener. Only onSuccess calls this, for types 4 and 5.
		this.confirmDialog = com.gardedex.util.GenericDialog.create(this, "提示",
				"确定继续答题吗?", "确定",
				new com.gardedex.home.PayConfirmDialogListener(this,
						message), "取消",
				new PayCancelDialogListener(this));
		this.confirmDialog.setButton1Background(R.drawable.btn_default_popsubmit);
		this.confirmDialog.show();
	}

	private void initViews() {

		// 绑定顶部栏控件
		this.bindViews();

		addressLayout = (LinearLayout) super.findViewById(R.id.address_layout);
		lineView = super.findViewById(R.id.line_view);
		titleView3 = (TextView) super.findViewById(R.id.activity_txt_title);
		priceView = (TextView) super.findViewById(R.id.activity_txt_price);
		priceTagView = (TextView) super.findViewById(R.id.activity_txt_price_tag);

		nameInput = (EditText) super.findViewById(R.id.edit_name);

		phoneInput = (EditText) super.findViewById(R.id.edit_phone);
		remarkInput = (EditText) super.findViewById(R.id.edit_remark);
		addressInput = (EditText) super.findViewById(R.id.edit_address);
		addButton = (LinearLayout) super.findViewById(R.id.add_Btn);
	}

	private void initData() {

		this.initTitleBar("确认订单");

		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences preferences = getSharedPreferences("Info", 0);
		memberId = preferences.getString("M_ID", "");
		String nickName = preferences.getString("M_NickName", "");
		String phone = preferences.getString("M_Phone", "");

		this.nameInput.setText(nickName);
		this.phoneInput.setText(phone);

		// With no member id, the login screen opens and finish() is requested. finish() does not
		// return, so the rest of initData still runs.
		if ("".equals(memberId)) {
			IntentUtil.start(this, Login.class);
			finish();
		}

		// 接收传递的参数并显示
		Intent intent = getIntent();
		itemTitle = intent.getStringExtra("title");
		itemPrice = intent.getStringExtra("price");
		itemId = intent.getStringExtra("id");
		orderType = intent.getStringExtra("TYPE");

		// 类型不为空时隐藏收货地址
		if (!orderType.equals("")) {
			addressLayout.setVisibility(View.GONE);
			lineView.setVisibility(View.GONE);
		}

		// 类型为3、4、5时显示积分
		if (orderType.equals("3") || orderType.equals("4") || orderType.equals("5")) {
			priceTagView.setText("可得积分");
			priceView.setText(itemPrice + "分"); // 价格
		} else {
			priceView.setText(itemPrice + "元"); // 价格
		}

		titleView3.setText(itemTitle);

		addButton.setOnClickListener(new PhoneSubmitClickListener(this));

	}

	/**
	 * 提交活动订单
	 */
	final void submitActivityOrder() {

		showLoading();

		HashMap map = new HashMap();
		map.put("ac_Id", itemId);
		map.put("m_Id", memberId);
		map.put("title", itemTitle);
		map.put("ao_Name", nameInput.getText().toString().trim());
		map.put("ao_phone", phoneInput.getText().toString().trim());
		map.put("totalPrice", itemPrice);
		map.put("remark", remarkInput.getText().toString().trim());

		// 类型为1、2、6时状态为0，否则为4
		if (orderType.equals("1") || orderType.equals("2") || orderType.equals("6")) {
			map.put("statu", "0");
		} else {
			map.put("statu", "4");
		}

		// The array lists the same eight keys put into the map, in the order shown.
		this.postRequestOrdered("EXActivity.ashx", "addActivityOrders", map,
				new String[] { "ac_Id", "m_Id", "title", "ao_Name",
						"ao_phone", "totalPrice", "remark", "statu" });
	}

	/**
	 * 提交交易订单
	 */
	final void submitTransactionOrder() {

		showLoading();

		HashMap map = new HashMap();
		map.put("t_Id", itemId);
		map.put("m_Id", memberId);
		map.put("title", itemTitle);
		map.put("to_Name", nameInput.getText().toString().trim());
		map.put("to_phone", phoneInput.getText().toString().trim());
		map.put("to_address", addressInput.getText().toString().trim());
		map.put("totalPrice", itemPrice);
		map.put("remark", remarkInput.getText().toString().trim());

		// Unlike the activity order, this request sends to_address and no statu.
		this.postRequestOrdered("EXTransactions.ashx",
				"addTransactionsOrder2", map, new String[] { "t_Id", "m_Id",
						"title", "to_Name", "to_phone", "to_address",
						"totalPrice", "remark" });
	}

	@Override
	public void launchPay(Activity activity, String orderInfo,
			String mode) {
		UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, orderInfo,
				mode);
	}

	/**
	 * 返回参与或是待支付状态
	 */
	@Override
	public void onSuccess(String response, String tag) {
		// Closes the dialog opened by showLoading in either submit method.
		loadingDialog.dismiss();

		try {

			response = ResponseDecoder.decode(response);

			if (response.equals("ABNORMAL")) {

				System.out.println("解析失败");
				Toast.makeText(getApplicationContext(), "订单提交失败",
						Toast.LENGTH_SHORT).show();

			} else {

				try {
					JSONObject json = new JSONObject(response);
					String RspCod = json.getString("RspCod");
					switch (RspCod) {

					case "000000":

						// On 000000, types 4 and 5 ask for confirmation with RspMsg, type 3
						// reports participation and closes, and any other type reads OrderID and
						// TotalPrice and opens Payment.
						if (orderType.equals("4") || orderType.equals("5")) {
							String msg = json.getString("RspMsg");
							startWeixinPay(msg); // 触发答题确认
						} else {
							if (orderType.equals("3")) {
								Toast.makeText(getApplicationContext(), "成功参与",Toast.LENGTH_SHORT).show();
								finish();
							} else { // 其他跳转收银台

								json.getString("RspMsg");
								String orderID = json.getString("OrderID");
								String total = json.getString("TotalPrice");

								Intent intent = new Intent(this,Payment.class);

								// Payment gets A=3 for a transaction order and A=2 for an activity
								// order; the two are told apart by the request tag.
								if (tag.equals("addTransactionsOrder2")) {
									intent.putExtra("A", 3);
								} else {
									intent.putExtra("A", 2);
								}
								intent.putExtra("orderId", orderID);
								intent.putExtra("totalPrice", total);
								this.startActivityForResult(intent, 0);
								overridePendingTransition(R.anim.in_from_right,
										R.anim.out_to_left);
								finish(); // 关闭当前页面
							}
						}
						break;
					// Each of these codes shows its reason and closes the screen; 111111 is
					// reported as successful participation.
					case "000010":
						Toast.makeText(getApplicationContext(), "请勿重复参与",
								Toast.LENGTH_SHORT).show();
						finish();
						break;
					case "000012":
						Toast.makeText(getApplicationContext(), "不能购买自己的物品",
								Toast.LENGTH_SHORT).show();
						finish();
						break;
					case "000014":
						Toast.makeText(getApplicationContext(), "截止日期已过",
								Toast.LENGTH_SHORT).show();
						finish();
						break;
					case "000111":
						Toast.makeText(getApplicationContext(), "名额已满",
								Toast.LENGTH_SHORT).show();
						finish();
						break;
					case "000888":
						Toast.makeText(getApplicationContext(), "请到我的订单重新支付",
								Toast.LENGTH_SHORT).show();
						finish();
						break;

					case "111111":
						Toast.makeText(getApplicationContext(), "成功参与",
								Toast.LENGTH_SHORT).show();
						finish();

						break;
					// Unknown codes leave the screen open with no message.
					default:
						break;
					}

				} catch (Exception e) {
					// 解析异常时提示
					Toast.makeText(getApplicationContext(), "订单提交失败",
							Toast.LENGTH_SHORT).show();
				}
			}

		} catch (Exception e) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_activity_order);
		// initViews must precede initData, which writes into the bound views and reads from them.
		initViews();
		initData();
	}
}
