/*
 * Shows the detail of one life order, either a transaction (goods) order or an activity order, and
 * moves it forward by paying, confirming receipt or confirming participation. initData reads the
 * order type and id from the Intent and asks the server for the detail. onSuccess routes every
 * server reply by its request name: detail replies are copied into the shared FilterInfo field and
 * then drawn, and status-update and payment replies close the screen or open Payment. showState
 * switches between content, loading and error views. handlePayment reads the stored status to
 * decide the next action.
 */
package com.gardedex.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.home.psychology.AnswerActivity;
import com.gardedex.home.wxapi.Payment;
import com.gardedex.model.FilterInfo;
import com.gardedex.util.AppConfig;
import com.gardedex.util.AppUtils;
import com.gardedex.util.GenericDialog;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.VolleyImageCache;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LifeOrderDetailActivity extends BaseActivity {

	/**
	 * Generic model used as a plain holder for the order: each setter stores an unrelated server
	 * field (see the bind methods). A new instance is created on every "000000" reply, so it is
	 * null until the first detail arrives.
	 */
	FilterInfo order;
	private ImageView orderImageView;
	private TextView shopNameView;
	private TextView priceView;
	private TextView titleView9;
	private TextView numberView;
	private TextView timeView;
	private TextView totalPriceView;
	private Button statusButton;
	private LinearLayout contentLayout;
	private LinearLayout expressLayout;
	private LinearLayout addressLayout;
	private View expressLine;
	private View addressLine;
	private TextView totalPriceTagView;
	private TextView nameView;
	private TextView phoneView;
	private TextView expressView;
	private TextView addressView;
	/**
	 * Empty means a transaction order; any other value is an activity order, and "3", "4" and "5"
	 * also relabel the total as points.
	 */
	String orderType = "";
	private String orderId = "";
	private GenericDialog dialog;
	/**
	 * Created on the first image load and reused for later ones; stopped in onDestroy.
	 */
	private RequestQueue mQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.life_orders_detail_actvity);
		initViews();
		// Must run after initViews, because it hides views that initViews looks up.
		initData();
	}

	private void initViews() {
		bindViews();
		expressLayout = (LinearLayout) super.findViewById(R.id.order_express_layout);
		addressLayout = (LinearLayout) super.findViewById(R.id.order_address_layout);
		expressLine = super.findViewById(R.id.order_express_line);
		addressLine = super.findViewById(R.id.order_address_line);
		nameView = (TextView) super.findViewById(R.id.order_name);
		phoneView = (TextView) super.findViewById(R.id.order_phone);
		expressView = (TextView) super.findViewById(R.id.order_express);
		addressView = (TextView) super.findViewById(R.id.order_address);
		shopNameView = (TextView) super.findViewById(R.id.order_shopName);
		priceView = (TextView) super.findViewById(R.id.order_price);
		titleView9 = (TextView) super.findViewById(R.id.order_title);
		numberView = (TextView) super.findViewById(R.id.order_number);
		timeView = (TextView) super.findViewById(R.id.order_time);
		totalPriceView = (TextView) super.findViewById(R.id.order_totalprice);
		totalPriceTagView = (TextView) super.findViewById(R.id.order_totalprice_tag);
		statusButton = (Button) super.findViewById(R.id.order_status);
		orderImageView = (ImageView) super.findViewById(R.id.order_image);
		// Wraps every detail view, so showState can hide or show them all with one call.
		contentLayout = (LinearLayout) findViewById(R.id.layout);
	}

	@Override
	protected void onDestroy() {
		// Stops the queue's dispatchers so no pending image request is still running once the
		// activity is gone.
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}

	/**
	 * 支付活动订单
	 * @param orderId 订单ID
	 */
	final void payActivityOrder(String orderId) {
		// The reply comes back under the name "payActivityOrder", which onSuccess handles in its
		// last branch by opening Payment.
		showState(104);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("OrderID", orderId);
		postRequest("EXActivity.ashx", "payActivityOrder", params);
	}

	/**
	 * 读取订单类型和ID,并按类型加载订单详情
	 */
	final void initData() {
		super.initTitleBar("订单详情");
		Intent intent = getIntent();
		orderType = intent.getStringExtra("TYPE");
		orderId = intent.getStringExtra("id");
		// Empty TYPE loads a transaction order; every other value loads an activity order, whose
		// layout has no express or address rows.
		if(orderType.equals("")) {//交易订单
			loadTransactionOrderDetail();
		} else {//活动订单
			expressLayout.setVisibility(View.GONE);
			addressLayout.setVisibility(View.GONE);
			expressLine.setVisibility(View.GONE);
			addressLine.setVisibility(View.GONE);
			// For these types the total field shows points to be earned instead of a price.
			if(orderType.equals("3") || orderType.equals("4") || orderType.equals("5")) {
				totalPriceTagView.setText("可得积分");
			}
			loadActivityOrderDetail();
		}
		// Tapping the status button leads to handlePayment, which acts on the stored status.
		statusButton.setOnClickListener(new LifeOrderActivityClickListener(this));
	}

	/**
	 * 支付交易订单
	 * @param orderId 交易订单ID
	 */
	final void payTransactionOrder(String orderId) {
		showState(104);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("OrderID", orderId);
		postRequest("EXTransactions.ashx", "payTransactionOrder", params);
	}

	/**
	 * 加载状态
	 * @param the_state 要显示的状态
	 */
	void showState(final int the_state) {
		// Both areas are hidden first, so after the switch exactly the one that fits the state is
		// visible; unknown codes leave both hidden.
		errorHintView.setVisibility(View.GONE);//加载失败的提示部分
		contentLayout.setVisibility(View.GONE);//使用contentlabellayout隐藏其内所有控件
		switch (the_state) {
		case 101://请求成功，内容显示
			errorHintView.reset();
			contentLayout.setVisibility(View.VISIBLE);
			break;
		case 102://断网的显示
			errorHintView.reset();
			errorHintView.showNoNetwork(new LifeOrderReloadListener(this));
			break;
		case 103://请求失败的显示
			errorHintView.reset();
			errorHintView.showError(new LifeOrderRefreshListener(this));
			break;
		// Loading does not reset the hint view, unlike the other states.
		case 104://加载中
			errorHintView.showLoading();
			break;
		case 105://请求成功，但内容为空
			errorHintView.reset();
			errorHintView.showEmpty();
			break;
		default:
			break;
		}
	}

	/**
	 * 把交易订单的数据写入order并显示
	 * @param item 交易订单的JSON数据
	 * @throws JSONException
	 */
	private void bindTransactionOrder(JSONObject item) throws JSONException {
		// Field mapping for transactions: pageSize=T_Id, pageNo=To_Id, keyword=title,
		// category=image name, material=status, size=formatted time, brand=buyer name,
		// color=phone, city=OrderID, type=address, endDate=express number, startDate=seller
		// nickname, region=total price. Any missing key throws, and onSuccess then shows the error
		// state.
		order.setPageSize(item.getInt("T_Id"));
		order.setPageNo(item.getInt("To_Id"));
		order.setKeyword(item.getString("T_Title"));
		order.setCategory(item.getString("T_ImageNames"));
		order.setMaterial(item.getString("Status"));
		order.setSize(AppUtils.formatDate(item.getString("To_Time")));
		order.setBrand(item.getString("To_Name"));
		order.setColor(item.getString("To_Phone"));
		order.setCity(item.getString("OrderID"));
		order.setType(item.getString("To_address"));
		order.setSort(item.getString("T_Content"));
		order.setEndDate(item.getString("To_ExpressNum"));
		order.setStartDate(item.getString("M_NickName"));
		order.setOrigin(item.getString("Remark"));
		order.setRegion(item.getString("TotalPrice"));
		// Marks the holder as a transaction order ("2"); activity orders get "1".
		order.setDistrict("2");
		bindTransactionOrderView();
	}

	/**
	 * 确认收货
	 * @param id 交易订单的id
	 */
	private void receiveTransactionOrder(String id) {
		showState(104);
		HashMap<String, String> map = new HashMap<String, String>();
		// The array fixes the order in which postRequestOrdered sends the keys.
		String [] orderedKeys = new String[] { "to_id", "status" };
		map.put(orderedKeys[0], id);
		// Status "3" is the value that the view code labels as order complete.
		map.put(orderedKeys[1], "3");
		postRequestOrdered("EXTransactions.ashx", "updateTransactionsOrdersStatus", map, orderedKeys);
	}

	/**
	 * 确认参与
	 * @param id 活动订单的id
	 */
	void receiveActivityOrder(String id) {
		showState(104);
		HashMap <String,String>map = new HashMap<String,String>();
		String orderedKeys[] = new String[] {"m_id","ao_id","status"};
		// Activity updates also send the logged-in member id, ahead of the order id.
		map.put(orderedKeys[0],memberId);
		map.put(orderedKeys[1],id);
		map.put(orderedKeys[2],"3");
		postRequestOrdered("EXActivity.ashx", "updateActivityOrdersStatus", map,orderedKeys);
	}


	/**
	 * 把活动订单的数据写入order并显示
	 * @param item 活动订单的JSON数据
	 * @throws JSONException
	 */

	private void bindActivityOrder(JSONObject item) throws JSONException {
		// Field mapping for activities: minPrice=Ao_Id, maxPrice=Ac_Id, keyword=title,
		// sort=content, category=image name, material=status, size=formatted time, brand=name,
		// color=phone, city=OrderID, region=total price.
		order.setMinPrice(item.getInt("Ao_Id"));
		order.setMaxPrice(item.getInt("Ac_Id"));
		order.setKeyword(item.getString("Ac_Title"));
		order.setSort(item.getString("Content"));
		order.setCategory(item.getString("ImageName"));
		order.setMaterial(item.getString("Status"));
		order.setSize(AppUtils.formatDate(item.getString("Ao_time")));
		order.setBrand(item.getString("Ao_Name"));
		order.setColor(item.getString("Ao_phone"));
		order.setCity(item.getString("OrderID"));
		order.setOrigin(item.getString("Remark"));
		order.setRegion(item.getString("TotalPrice"));
		order.setDistrict("1");
		bindActivityOrderView();
	}


	/**
	 * 确认参与或答题
	 */

	private void handleJoinOrAnswer() {
		// Type "3" only needs a confirm dialog; the other types send the user to AnswerActivity to
		// answer questions.
		if(orderType.equals("3")) {
			dialog = GenericDialog.create(LifeOrderDetailActivity.this, "提示", "确定参与了吗?", "确定", new LifeOrderConfirmListener(this), "取消", new LifeOrderCancelListener(this));
			dialog.setButton1Background(R.drawable.btn_default_popsubmit);
			dialog.show();
		} else {
			Intent intent = new Intent(LifeOrderDetailActivity.this, AnswerActivity.class);
			// Ac_Id and Ao_Id were stored in maxPrice and minPrice by bindActivityOrder, so they
			// are read back from those fields.
			intent.putExtra("ac_id", String.valueOf(order.getMaxPrice()));
			intent.putExtra("ao_id", String.valueOf(order.getMinPrice()));
			startActivity(intent);
			finish();
		}
	}

	/**
	 * 加载活动订单详情
	 */

	private void loadActivityOrderDetail() {
		// Without a network no request is sent and the no-network view is shown, whose listener
		// can retry.
		if (NetWorkCenter.isNetworkAvailable(this)) {
			showState(104);
			HashMap <String,String>map = new HashMap <String,String>();
			map.put("ao_Id", orderId);
			postRequest("EXActivity.ashx", "getActivityOrdersDetails", map);
		} else {
			showState(102);
		}
	}

	/**
	 * 加载交易订单详情
	 */

	private void loadTransactionOrderDetail() {
		if (NetWorkCenter.isNetworkAvailable(this)) {
			showState(104);
			HashMap <String,String>map = new HashMap <String,String>();
			map.put("to_Id", orderId);
			postRequest("EXTransactions.ashx", "getTransactionsOrdersDetail", map);
		} else {
			showState(102);
		}
	}

	/**
	 * 绑定活动订单属性
	 */

	private void bindActivityOrderView() {
		// The activity view fills no express or address fields, since those rows were hidden in
		// initData.
		nameView.setText(order.getBrand());
		phoneView.setText(order.getColor());
		shopNameView.setText(order.getKeyword());
		priceView.setText("￥" + order.getRegion());
		titleView9.setText(order.getKeyword());
		numberView.setText(order.getCity());
		timeView.setText(order.getSize());
		totalPriceView.setText("￥" + order.getRegion());
		// Status codes to labels: 0 awaiting payment, 1 awaiting shipment, 2 awaiting receipt, 3
		// complete, 4 awaiting participation, 5 refund in progress, any other value abnormal.
		if(order.getMaterial().equals("0")) {
			statusButton.setText("等待支付");
		} else {
			if(order.getMaterial().equals("1")) {
				statusButton.setText("等待发货");
			} else {
				if(order.getMaterial().equals("2")) {
					statusButton.setText("等待收货");
				} else {
					if(order.getMaterial().equals("3")) {
						statusButton.setText("订单完成");
					} else {
						if(order.getMaterial().equals("4")) {
							statusButton.setText("等待参与");
						} else {
							if(order.getMaterial().equals("5")){
								statusButton.setText("退款处理");
							} else {
								statusButton.setText("订单异常");
							}
						}
					}
				}
			}
		}
		// Lazy creation means the queue exists only once a detail has been drawn.
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(getApplicationContext());
		}
		ImageLoader mImageLoader = new ImageLoader(mQueue, new VolleyImageCache());
		// The image_loss drawable is shown both while loading and on failure.
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(orderImageView, R.drawable.image_loss, R.drawable.image_loss);
		mImageLoader.get(AppConfig.IMAGE_BASE_URL + order.getCategory(), listener);
	}

	/**
	 * 绑定商品订单属性
	 */

	private void bindTransactionOrderView() {
		nameView.setText(order.getBrand());
		phoneView.setText(order.getColor());
		expressView.setText(order.getEndDate());
		addressView.setText(order.getType());
		// Unlike activity orders, the shop row shows the seller's nickname with a prefix rather
		// than the title.
		shopNameView.setText("卖家:" + order.getStartDate());
		priceView.setText("￥" + order.getRegion());
		titleView9.setText(order.getKeyword());
		numberView.setText(order.getCity());
		timeView.setText(order.getSize());
		totalPriceView.setText("￥" + order.getRegion());
		if(order.getMaterial().equals("0")) {
			statusButton.setText("等待支付");
		} else {
			if(order.getMaterial().equals("1")) {
				statusButton.setText("等待发货");
			} else {
				if(order.getMaterial().equals("2")) {
					statusButton.setText("等待收货");
				} else {
					if(order.getMaterial().equals("3")) {
						statusButton.setText("订单完成");
					} else {
						if(order.getMaterial().equals("4")) {
							statusButton.setText("等待参与");
						} else {
							if(order.getMaterial().equals("5")){
								statusButton.setText("退款处理");
							} else {
								statusButton.setText("订单异常");
							}
						}
					}
				}
			}
		}
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(getApplicationContext());
		}
		ImageLoader mImageLoader = new ImageLoader(mQueue, new VolleyImageCache());
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(orderImageView, R.drawable.image_loss, R.drawable.image_loss);
		mImageLoader.get(AppConfig.IMAGE_BASE_URL + order.getCategory(), listener);
	}

	private void showPayDialog(String orderId) {
		// Confirming hands the OrderID to LifeOrderActionListener; cancelling uses
		// CancelDialogListener.
		dialog = GenericDialog.create(LifeOrderDetailActivity.this, "提示", "确定支付吗?", "确定", new LifeOrderActionListener(this,orderId), "取消", new CancelDialogListener(this));
		dialog.setButton1Background(R.drawable.btn_default_popsubmit);
		dialog.show();
	}

	@Override
	public void onSuccess(String result, String activity) {
		// Content is shown first; any failure below replaces it with the error state.
		showState(101);
		try {
			// The raw reply is decoded first; the literal "ABNORMAL" marks a reply that could not
			// be decoded.
			result = ResponseDecoder.decode(result);
			if (result.equals("ABNORMAL")) {
				//解析失败
				System.out.println("解析失败");
				showState(103);
			} else {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String responseCode = jsonObject.getString("RspCod");
					// "000000" is success; "000888" is a failed payment; every other code shows
					// the error state.
					switch (responseCode) {
					case "000000"://正常返回
						// The activity argument holds the request name given to postRequest, so
						// each branch below matches one request method in this class.
						order = new FilterInfo();
						if(activity.equals("getActivityOrdersDetails")) {//活动参加记录
							bindActivityOrder((JSONObject) jsonObject.getJSONArray("RspMsg").get(0));
						} else {
							if(activity.equals("getTransactionsOrdersDetail")) {//商品订单记录
								bindTransactionOrder((JSONObject) jsonObject.getJSONArray("RspMsg").get(0));
							} else {
								if(activity.equals("updateTransactionsOrdersStatus")) {//交易完成,确认收货
									Toast.makeText(getApplicationContext(), "确认收货成功", Toast.LENGTH_SHORT).show();
									finish();
								} else {
									if(activity.equals("updateActivityOrdersStatus")) {//活动完成
										Toast.makeText(getApplicationContext(), "确认参与成功", Toast.LENGTH_SHORT).show();
										finish();
									} else {
										// Reached for the payment requests (payActivityOrder,
										// payTransactionOrder), whose reply carries OrderID and
										// TotalPrice at the top level.
										Intent intent = new Intent(this,Payment.class);
										intent.putExtra("orderId", jsonObject.getString("OrderID"));
										intent.putExtra("totalPrice",jsonObject.getString("TotalPrice"));
										// Payment gets 3 for a transaction order (empty type) and
										// 2 for an activity order.
										intent.putExtra("A", orderType.equals("") ? 3 : 2);
										startActivity(intent);
										finish();
									}
								}
							}
						}
						break;
					// A failed payment closes the detail screen after the toast.
					case "000888"://支付失败
						Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
						finish();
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
	}

	protected void handlePayment() {
		// Status "0": confirm, then pay with the OrderID kept in city.
		if(order.getMaterial().equals("0")) {//待支付
			showPayDialog(order.getCity());
		} else {
			if(order.getMaterial().equals("1")) {//待发货
				Toast.makeText(getApplicationContext(), "请耐心等待卖家发货", Toast.LENGTH_SHORT).show();
			} else {
				if(order.getMaterial().equals("2")) {//待收货
					// Status "2": confirm receipt using the To_Id that bindTransactionOrder stored
					// in pageNo.
					receiveTransactionOrder(String.valueOf(order.getPageNo()));
				} else {
					// Status "4": join or answer, depending on orderType; statuses "3" and "5" and
					// others do nothing.
					if(order.getMaterial().equals("4")) {//确认参与
						handleJoinOrAnswer();
					}
				}
			}
		}
	}

}
