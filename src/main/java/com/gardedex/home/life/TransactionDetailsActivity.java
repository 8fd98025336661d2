/*
 * Shows one transaction's full details. It fetches the record by the "t_Id" intent extra, fills a
 * TransactionItem from the reply, then binds the text fields, an image loaded through Volley and a
 * collapsible description. onCreate must bind the views before loadDetails runs, since loadDetails
 * uses them. onSuccess parses the reply and calls bindData, and showState chooses between the
 * content, loading, empty, no-network and error views. The item field is created in loadDetails
 * and then shared by onSuccess, bindData and onClick, which uses it to open the payment screen or
 * dial the stored phone number.
 */
package com.gardedex.home.life;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.PayActivityOrders;
import com.gardedex.home.R;
import com.gardedex.model.TransactionItem;
import com.gardedex.publish.AddTransaction;
import com.gardedex.util.AppConfig;
import com.gardedex.util.AppUtils;
import com.gardedex.util.IntentUtil;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.VolleyImageCache;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TransactionDetailsActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleText;
	private TextView priceText;
	private TextView timeText;
	private TextView clickCountText;
	private TextView oldNewText;
	private TextView typeText;
	private TextView nickNameText;
	private TextView phoneText;
	private TextView qqText;
	private LinearLayout addLayout;
	private LinearLayout phoneLayout;
	private View publisherView;
	private LinearLayout submitLayout;
	private ImageView imageView;

	boolean loaded = false;
	private TransactionItem item;

	private boolean expanded = true;
	private FrameLayout descContainer;
	TextView longDetailText;
	TextView shortDetailText;
	Button moreButton;

	private LinearLayout contentLayout;

	private RequestQueue mQueue;
	private ImageLoader imageLoader;

	/**
	 * Hides the content and error views, then shows one per code: 101 content, 102 no network, 103
	 * load error, 104 loading, 105 empty.
	 */
	void showState(int status) {
		errorHintView.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);

		switch (status) {
		case 101:
			errorHintView.hideLoading();
			contentLayout.setVisibility(View.VISIBLE);
			break;
		case 102:
			errorHintView.hideLoading();
			errorHintView.showNoNetwork(new TransactionDetailsRetryListener(
					this));
			break;
		case 103:
			errorHintView.hideLoading();
			errorHintView
					.showLoadError(new TransactionDetailsReloadListener(this));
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

	private void toggleDetailButton(Button button) {
		// Flips the label by reading it back, so the button's current text is the only state this
		// method keeps.
		String text = (String) button.getText();
		if ("查看详情".equals(text)) {
			button.setText("收起");
		} else {
			button.setText("查看详情");
		}
	}

	/**
	 * Compares measured heights, which are zero until layout has run. If the long text is taller
	 * than the short one, the short view is shown and true signals that the more button is needed.
	 * Equal or smaller heights show the long view and return false.
	 */
	boolean updateTextVisibility(TextView shortTxt, TextView longTxt) {
		boolean detailViewNeeded = false;
		int height4line = shortTxt.getHeight();

		if (longTxt.getHeight() > height4line) {
			shortTxt.setVisibility(View.VISIBLE);
			longTxt.setVisibility(View.GONE);
			detailViewNeeded = true;
		} else {
			shortTxt.setVisibility(View.GONE);
			longTxt.setVisibility(View.VISIBLE);
		}
		return detailViewNeeded;
	}

	// 加载数据
	final void loadDetails() {
		if (NetWorkCenter.isNetworkAvailable(this)) {
			// A fresh item is created for each load, and onSuccess fills it in place.
			item = new TransactionItem();
			Intent intent = getIntent();
			String t_Id = intent.getStringExtra("t_Id");
			String type = intent.getStringExtra("type");
			initTitleBar("详情");

			// Type "2" shows the add button and hides the phone and publisher views. Other types
			// leave these views as the layout set them.
			if (type.equals("2")) {
				addLayout.setVisibility(View.VISIBLE);
				phoneLayout.setVisibility(View.GONE);
				publisherView.setVisibility(View.GONE);
			}

			showState(104);
			Map<String, String> mapData = new HashMap<String, String>();
			mapData.put("t_Id", t_Id);
			postRequest("EXTransactions.ashx",
					"getTransactionDetailsByType", mapData);
		} else {
			showState(102);
		}
	}

	private void initViews() {
		bindViews();

		addLayout = (LinearLayout) super.findViewById(R.id.t_add_Btn);
		phoneLayout = (LinearLayout) super.findViewById(R.id.t_phone_Btn);
		publisherView = (View) super.findViewById(R.id.publisher_view);
		submitLayout = (LinearLayout) super.findViewById(R.id.submit_layout);

		addLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		submitLayout.setOnClickListener(this);

		// 图片
		imageView = (ImageView) super.findViewById(R.id.t_image);
		// 标题
		titleText = (TextView) super.findViewById(R.id.t_title);
		// 价钱
		priceText = (TextView) super.findViewById(R.id.t_price);
		// 时间
		timeText = (TextView) super.findViewById(R.id.t_time);
		// 点击数
		clickCountText = (TextView) super.findViewById(R.id.t_count);
		// 成色
		oldNewText = (TextView) super.findViewById(R.id.oldNew_txt);
		// 交易类型
		typeText = (TextView) super.findViewById(R.id.typeName_txt);
		// 联系
		nickNameText = (TextView) super.findViewById(R.id.nickName_txt);
		// 电话
		phoneText = (TextView) super.findViewById(R.id.phone_txt);
		// QQ
		qqText = (TextView) super.findViewById(R.id.qq_txt);
		// 详情
		longDetailText = (TextView) findViewById(R.id.policy_detail_longtv);
		shortDetailText = (TextView) findViewById(R.id.policy_detail_shorttv);
		descContainer = (FrameLayout) findViewById(R.id.fl_desc);
		moreButton = (Button) findViewById(R.id.policy_detail_btnmore);
		moreButton.setOnClickListener(this);

		contentLayout = (LinearLayout) findViewById(R.id.layout);
	}

	private void bindData() {
		// 加载图片使用Volley
		if (imageLoader == null) {
			mQueue = Volley.newRequestQueue(getApplicationContext());
			// 设置图片加载缓存为Volley的cache
			imageLoader = new ImageLoader(mQueue, new VolleyImageCache());
		}
		// The same placeholder drawable is used while loading and when loading fails.
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView,
				R.drawable.image_loss, R.drawable.image_loss);
		imageLoader.get(AppConfig.BASE_IMAGE_URL + item.getImageNames(),
				listener);

		clickCountText.setText(getResources().getString(
				R.string.click_count_str_s)
				+ item.getClickCount()
				+ getResources().getString(R.string.click_count_str_e));
		titleText.setText(item.getTitle());
		priceText.setText("参考价值:" + item.getPrice());
		// Replaces every 'T' in the time string with a space.
		timeText.setText(item.getTime().replace('T', ' '));
		// The numeric string indexes AddTransaction.conditions, so "1" picks the second entry. A
		// non-number or an out-of-range index throws inside onSuccess's try and shows the load
		// error.
		oldNewText.setText(AddTransaction.conditions[Integer.valueOf(item
				.getOldOrNew())]);
		typeText.setText(item.getTypeName());
		phoneText.setText(item.getPhone());
		qqText.setText(item.getQq());
		nickNameText.setText(item.getNickName());

		longDetailText.setText(item.getContent());
		// Both description views get the same text. A pre-draw callback fires after layout, when
		// their heights are known.
		shortDetailText.setText(item.getContent());
		descContainer.getViewTreeObserver().addOnPreDrawListener(
				new TransactionDetailsPreDrawListener(this));
	}

	@Override
	public void onSuccess(String req, String tag) {
		// Content is shown before parsing. Any failure below replaces it with the load error.
		showState(101);

		try {
			String jdrsp = ResponseDecoder.decode(req);
			if (!jdrsp.equals("ABNORMAL")) {
				try {
					JSONObject obj = new JSONObject(jdrsp);
					String res = obj.getString("RspCod");
					switch (res) {
					case "000000":
						// Here RspMsg is a single object, not an array as in the list screens.
						JSONObject rspMsg = obj.getJSONObject("RspMsg");
						item.setId(rspMsg.getInt("T_Id"));
						item.setNickName(rspMsg.getString("NickName"));
						item.setTitle(rspMsg.getString("T_Title"));
						item.setTypeName(rspMsg.getString("Tt_Name"));
						item.setContent(rspMsg.getString("T_Content"));
						item.setPrice(rspMsg.getString("T_Price"));
						item.setTime(AppUtils.formatTime(rspMsg
								.getString("T_Time")));
						item.setImageNames(rspMsg.getString("T_ImageNames"));
						item.setOldOrNew(rspMsg.getString("T_OldorNew"));
						item.setType(rspMsg.getString("T_Type"));
						item.setPhone(rspMsg.getString("T_Phone"));
						item.setQq(rspMsg.getString("T_qq"));
						item.setRemark(rspMsg.getString("Remark"));
						item.setIsReport(rspMsg.getString("T_Isreport"));
						item.setClickCount(rspMsg.getString("T_ClickCount"));

						// Runs inside the try, so an exception while binding also ends in the load
						// error.
						bindData();
						break;
					default:
						showState(103);
						break;
					}
				} catch (Exception e) {
					showState(103);
				}
			} else {
				System.out.println("解析失败");
				showState(103);
			}
		} catch (Exception e) {
			showState(103);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.policy_detail_btnmore:
			// expanded starts as true, so the first click shows the long text. Each later click
			// switches back and forth and toggles the label.
			if (expanded) {
				shortDetailText.setVisibility(View.GONE);
				longDetailText.setVisibility(View.VISIBLE);
			} else {
				shortDetailText.setVisibility(View.VISIBLE);
				longDetailText.setVisibility(View.GONE);
			}
			toggleDetailButton(moreButton);
			expanded = !expanded;
			break;
		case R.id.t_add_Btn:
			// Opens the payment screen with the item's title, price and id as strings and an empty
			// TYPE.
			IntentUtil.startWithExtras(this, PayActivityOrders.class, new String[][] {
					{ "title", item.getTitle() }, { "price", item.getPrice() },
					{ "id", item.getId() + "" }, { "TYPE", "" } });
			break;
		case R.id.submit_layout:
			// Opens the dialer with the item's phone number, then finishes this screen.
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ item.getPhone()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// mQueue is null when bindData never ran, so it is only stopped if it was created.
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transaction_details_activity);
		initViews();
		loadDetails();
	}
}
