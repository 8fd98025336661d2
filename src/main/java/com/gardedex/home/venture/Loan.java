/*
 * Shows a microfinance product's introduction above a paged, pull-to-refresh list of its
 * sub-products. When the network is up, setupList posts "selectMicrofinanceIntroductionInfo" for
 * product id "1", sets up the list and calls requestPage for
 * "selectSubMicrofinanceIntroductionList". Both replies come back to onSuccess, which tells them
 * apart by method name. The introduction text is placed in both a long and a short TextView, a
 * pre-draw listener decides whether the expand button is needed, and onClick then flips between
 * the two views. The publish button opens the login screen when memberId is empty and the
 * application records otherwise.
 */
package com.gardedex.home.venture;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.model.MessageInfo;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.my.Login;
import com.gardedex.util.IntentUtil;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Loan extends BaseActivity implements View.OnClickListener {

	PullToRefreshListView listView;
	ArrayList<MessageInfo> items;
	private BaseListAdapter adapter;
	private LinearLayout layout;
	private TextView titleTextView;
	TextView longTextView, shortTextView;
	private FrameLayout descFrame;
	Button moreButton;
	// 是否展开状态
	boolean expanded = false;

	// 是否显示长文本
	private boolean showLong = true;

	// 当前页数
	int page = 1;
	// 每页数据条
	private String pageSize = "10";
	// 最大页数
	int maxPage = 1;

	// 刷新与加载消息
	Handler handler = new LoanHandler(this);

	// 更新状态
	void updateState(int state) {
		// Hides the error view and the whole layout, which holds both the introduction and the
		// list, before each case turns on what it needs.
		errorHintView.setVisibility(View.GONE);
		layout.setVisibility(View.GONE);
		switch (state) {
		case 101:
			errorHintView.hideProgress();
			layout.setVisibility(View.VISIBLE);
			break;
		case 102:
			errorHintView.hideProgress();
			errorHintView.showNoNetwork(new LoanLoader(this));
			break;
		case 103:
			errorHintView.hideProgress();
			errorHintView.showError(new LoanReloader(this));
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

	/**
	 * The label toggles between "查看详情" and "收起"; any other label becomes "查看详情".
	 */
	private void toggleButtonText(Button button) {
		String text = (String) button.getText();
		if ("查看详情".equals(text)) {
			button.setText("收起");
		} else {
			button.setText("查看详情");
		}
	}

	/**
	 * Shows tv1 and hides tv2 only when tv2 is strictly taller, and returns true in that case;
	 * with tv1 at 60 and tv2 at 120 pixels tv1 is shown, while equal heights, such as both 0
	 * before layout, show tv2 and return false.
	 */
	boolean toggleByHeight(TextView tv1, TextView tv2) {
		boolean show = false;
		int height = tv1.getHeight();
		if (tv2.getHeight() > height) {
			tv1.setVisibility(View.VISIBLE);
			tv2.setVisibility(View.GONE);
			show = true;
		} else {
			tv1.setVisibility(View.GONE);
			tv2.setVisibility(View.VISIBLE);
		}

		return show;
	}

	// 绑定并获取控件
	private void initViews() {
		bindViews();

		// 申请记录入口
		this.publishButton.setVisibility(View.VISIBLE);
		this.publishButton.setText("申请记录");

		layout = (LinearLayout) findViewById(R.id.loan_layout);
		// 标题
		titleTextView = (TextView) findViewById(R.id.loan_title);
		// 政策详情
		longTextView = (TextView) findViewById(R.id.policy_detail_longtv);
		shortTextView = (TextView) findViewById(R.id.policy_detail_shorttv);
		descFrame = (FrameLayout) findViewById(R.id.fl_desc);
		// 查看详情
		moreButton = (Button) findViewById(R.id.policy_detail_btnmore);
		moreButton.setOnClickListener(this);
		// Both buttons share this activity's onClick, which tells them apart by view id.
		publishButton.setOnClickListener(this);
		// 贷款列表
		listView = (PullToRefreshListView) findViewById(R.id.loan_lv);
	}

	// 初始化列表
	final void setupList() {
		initTitleBar("微小贷");
		// Without a network, neither request is sent and items and adapter stay unset; only the
		// no-network view is shown.
		if (NetWorkCenter.isNetworkAvailable(this)) {
			updateState(104);

			HashMap<String, String> params = new HashMap<String, String>();
			String[] array = { "mfi_Id" };

			params.put("mfi_Id", "1");

			String url = "EXMicrofinanceIntroduction.ashx";
			String method = "selectMicrofinanceIntroductionInfo";

			postRequestOrdered(url, method, params, array);

			items = new ArrayList<MessageInfo>();
			adapter = new LoanAdapter(this, items, R.layout.story_item);

			listView.a(new LoanRefreshListener(this));
			listView.a(com.handmark.pulltorefresh.library.g.BOTH);
			ListView listView = (ListView) this.listView.k();
			listView.setOnItemClickListener(new LoanItemClickListener(this));
			registerForContextMenu(listView);
			listView.setAdapter(adapter);

			// The list request is posted straight after the introduction request, so two replies
			// are pending and each passes through onSuccess separately.
			requestPage();

		} else {
			updateState(102);
		}

	}

	// 分页读取
	final void requestPage() {
		// This method does no network check of its own; setupList makes that check before its
		// first call.
		updateState(104);

		HashMap<String, String> params = new HashMap<String, String>();
		String[] array = { "mfi_id", "PAGE", "PAGECOUNT" };

		params.put("mfi_id", "1");
		params.put("PAGE", page + "");
		params.put("PAGECOUNT", pageSize);

		String url = "EXMicrofinanceIntroduction.ashx";
		String method = "selectSubMicrofinanceIntroductionList";

		postRequestOrdered(url, method, params, array);
	}

	// 请求失败监听
	@Override
	public void onError(com.b.a.b.b error, String method) {
		updateState(103);
	}

	// 请求成功监听
	@Override
	public void onSuccess(String response, String method) {
		// Shows the layout first; the error branches below then replace that state.
		updateState(101);

		try {
			String json = ResponseDecoder.decode(response);

			if (json.equals("ABNORMAL")) {
				System.out.println("解析失败");
				updateState(103);
			} else {
				try {
					JSONObject jsonBjt = new JSONObject(json);
					String rspCod = jsonBjt.getString("RspCod");

					switch (rspCod) {
					case "000000":
						JSONArray array = jsonBjt.getJSONArray("RspMsg");

						// Uses the method name of the answered request to pick which kind of reply
						// this is.
						if (method.equals("selectMicrofinanceIntroductionInfo")) {
							// Only the first element of RspMsg is used for the introduction.
							JSONObject object = (JSONObject) array.get(0);

							descFrame.setVisibility(View.VISIBLE);
							titleTextView.setText(object.getString("Mfi_Name"));
							longTextView.setText(object.getString("Mfi_Infor"));
							// The same text goes into both views, and the two are told apart by
							// their rendered heights in toggleByHeight.
							shortTextView.setText(object.getString("Mfi_Infor"));

							// 判断是否要显示查看详情按钮
							descFrame.getViewTreeObserver().addOnPreDrawListener(new LoanPreDrawListener(this));

						} else {
							// maxpage is required only for list replies; a list reply without it
							// falls to the catch and shows the error view.
							int maxpage = jsonBjt.getInt("maxpage");

							for (int i = 0; i < array.length(); i++) {
								MessageInfo messageInfo = new MessageInfo();
								JSONObject object = (JSONObject) array.get(i);
								messageInfo.setTitle(object.getString("Smfi_Name"));
								messageInfo.setContent(object.getString("Smfi_Infor"));
								// Mfi_Id is kept in readStatus and Smfi_Id in msgType;
								// LoanDetailsApply reads these back as the product id and the
								// sub-product id.
								messageInfo.setReadStatus(object.getString("Mfi_Id"));
								messageInfo.setMsgType(object.getInt("Smfi_Id"));
								items.add(messageInfo);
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
		// Runs after every onSuccess branch, including the error ones; onError does not call it.
		listView.q();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.policy_detail_btnmore:
			// showLong starts true, so the first tap shows the long text, hides the short one,
			// flips the label to "收起" and sets showLong to false; the next tap reverses all of
			// this.
			if (showLong) {
				shortTextView.setVisibility(View.GONE);
				longTextView.setVisibility(View.VISIBLE);
			} else {
				shortTextView.setVisibility(View.VISIBLE);
				longTextView.setVisibility(View.GONE);
			}
			// 切换按钮文字
			toggleButtonText(moreButton);
			showLong = !showLong;
			break;
		case R.id.btn_publish:
			// With an empty memberId the publish button opens the login screen instead of the
			// application records.
			if (memberId.equals("")) {
				IntentUtil.start(this, Login.class);
			} else {
				IntentUtil.start(this, LoanRecord.class);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_loan);

		initViews();
		setupList();

	}

}
