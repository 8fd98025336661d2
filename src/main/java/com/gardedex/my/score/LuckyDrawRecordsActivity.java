/*
 * Shows the user's lucky-draw records in a pull-to-refresh list and lets a record be exchanged.
 * onCreate reads the user id from the ScoreInfo preferences, then initViews and initList build the
 * list and call fetchPage. fetchPage signs and Base64-encodes the paging parameters and runs a
 * GetPrizeDetialsRequest on a new thread. requestRecords does the same for one record id with an
 * ExchangePrizeRequest. Both requests get the shared handler, and parseRecords and
 * handleExchangeResponse turn the Base64 JSON replies into list rows or toasts, while showState
 * switches between the list and the error hint view by numeric code.
 */
package com.gardedex.my.score;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.gardedex.adapter.LuckyDrawAdapter;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.GoodsInfo;
import com.gardedex.request.ExchangePrizeRequest;
import com.gardedex.request.GetPrizeDetialsRequest;
import com.gardedex.util.Base64Decoder;
import com.gardedex.util.Base64Encoder;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LuckyDrawRecordsActivity extends BaseActivity {
	PullToRefreshListView refreshListView;
	private LuckyDrawAdapter adapter;
	/**
	 * Rows shown by the adapter; parseRecords only appends to it, so it is reset only when
	 * initList creates a new list.
	 */
	ArrayList records;

	/*
	 * 请求参数
	 */
	private String sign = "";
	/**
	 * Refreshed to the current milliseconds before each request and folded into that request's
	 * sign.
	 */
	private String timestamp = "";
	private String userId = ""; // 用户ID

	/*
	 * 分页数据和参数
	 */
	int currentPage = 1;
	/**
	 * Set from the reply's maxpage by parseRecords, while currentPage is the value fetchPage
	 * sends.
	 */
	int maxPage = 1;
	private String pageSize = "10"; // 每页条数

	/*
	 * Handler处理HTTP请求，数据处理
	 */
	Handler handler = new LuckyDrawRecordsHandler(this);

	/**
	 * 显示不同情况下的布局
	 * 101 显示列表，102 无网络，103 加载失败，104 加载中，105 无数据
	 * 
	 * @param state
	 */
	void showState(int state) {
		// Both views are hidden first so only the chosen case turns a view back on; an unknown
		// code leaves both hidden.
		errorHintView.setVisibility(View.GONE);
		refreshListView.setVisibility(View.GONE);
		switch (state) {
		case 101:
			errorHintView.stopLoading();
			refreshListView.setVisibility(View.VISIBLE);
			break;
		case 102:
			errorHintView.stopLoading();
			errorHintView
					.showNoNetwork(new LuckyDrawRecordsLoadingCallback(this));
			break;
		case 103:
			errorHintView.stopLoading();
			errorHintView.showLoadFailed(new LuckyDrawRecordsLoadingCallbackAlt(
					this));
			break;
		case 104:
			errorHintView.startLoading();
			break;
		case 105:
			errorHintView.stopLoading();
			errorHintView.showEmpty();
			break;
		}
	}

	/**
	 * 提交兑换请求
	 */
	void requestRecords(String pd_id) {
		if (NetWorkCenter.isNetworkAvailable(this)) {
			showState(104);
			// The sign covers pd_id and this timestamp joined by an underscore and lowercased, for
			// example id 42 at time T gives "42_T"; the id itself is sent Base64-encoded.
			timestamp = String.valueOf(System.currentTimeMillis());
			sign = ResponseDecoder.makeSign(new StringBuilder(String.valueOf(pd_id))
					.append("_").append(timestamp).toString()
					.toLowerCase());
			String base64PdId = Base64Encoder.encode(pd_id.getBytes());

			// 启动线程加载数据
			new Thread(new ExchangePrizeRequest(handler,
					base64PdId, timestamp, sign)).start();
		} else {
			// Without a network no request starts and the no-network view is given a
			// LuckyDrawRecordsLoadingCallback.
			showState(102);
		}
	}

	/**
	 * 解析抽奖信息
	 * 
	 * @param result
	 */
	void parseRecords(org.d.a.h result) {
		// The list is made visible before parsing so the later cases can switch it to the empty or
		// failed view; status 110 leaves it shown.
		showState(101);

		try {
			// result.d is given the GetPrizeDetialsRequest method name plus "Result", and its
			// string form is Base64-decoded into the JSON text.
			String strProperty = result.d(
					new GetPrizeDetialsRequest()
							.getMethodName() + "Result").toString();
			String decodedResult = new String(
					Base64Decoder.decode(strProperty));

			JSONObject jo = new JSONObject(decodedResult);

			String codeStr = jo.getString("status");

			// maxpage and maxpageCount are read before the status is checked, so a reply missing
			// either key, or a non-numeric maxpage, falls to the catch and shows the failed view
			// even when status is 1.
			maxPage = Integer.valueOf(jo.getString("maxpage"));

			String maxpageCount = jo.getString("maxpageCount");
			// 处理不同的响应码
			switch (codeStr) {
			case "1":
				// Status 1 with maxpageCount "0" shows the empty view and adds no rows.
				if (maxpageCount.equals("0")) {
					showState(105);
					break;
				}
				JSONArray jsonArray = jo.getJSONArray("data");
				// Rows are appended, not replaced, so records grows with every successful page;
				// pd_time has each 'T' replaced with a space, so "yyyy-MM-ddTHH:mm:ss" shows as
				// "yyyy-MM-dd HH:mm:ss".
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jobj = (JSONObject) jsonArray.get(i);
					GoodsInfo rec = new GoodsInfo();
					rec.setWarranty(jobj.getString("pr_name"));
					rec.setShipping(jobj.getString("pd_time")
							.replace('T', ' '));
					rec.setTags(jobj.getString("pd_status"));
					rec.setDescription(jobj.getString("pd_id"));
					records.add(rec);
				}
				adapter.setItems(records);
				adapter.notifyDataSetChanged();
				break;
			// Status 110 only shows a toast and leaves the list as it was.
			case "110":
				Toast.makeText(getApplicationContext(), "你没机会了！",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				showState(103);
			}

		} catch (Exception e) {
			showState(103);
		}

		// Runs after success and failure alike, outside the try.
		refreshListView.q();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		bindViews();
		refreshListView = (PullToRefreshListView) findViewById(R.id.base_lv);
	}

	/**
	 * 初始化抽奖记录列表
	 */
	final void initList() {
		initTitleBar("抽奖记录");
		// A new records list and adapter replace any earlier ones on every call, including the
		// call from handleExchangeResponse; the adapter is also given the handler.
		records = new ArrayList();
		adapter = new LuckyDrawAdapter(LuckyDrawRecordsActivity.this,
				records, handler);

		/*
		 * 下拉刷新
		 */
		refreshListView
				.a(new LuckyDrawRecordsRefreshListener(this));

		/*
		 * 上拉下拉都设置，刷新都可用
		 */
		refreshListView.a(com.handmark.pulltorefresh.library.g.BOTH);

		ListView lv = (ListView) refreshListView.k();
		lv.setOnItemClickListener(new LuckyDrawRecordsItemClickListener(
				this));
		// The listener, context menu and adapter are attached before fetchPage so the first page
		// arrives in a ready list.
		registerForContextMenu(lv);
		lv.setAdapter(adapter);
		fetchPage();

	}

	/**
	 * 获取列表页
	 */
	final void fetchPage() {
		if (NetWorkCenter.isNetworkAvailable(this)) {
			showState(104);
			timestamp = String.valueOf(System.currentTimeMillis());
			// The sign is userId, currentPage, pageSize and timestamp joined by underscores and
			// lowercased, e.g. user "7", page 1, size "10" and time T give "7_1_10_T"; each of the
			// first three is also sent Base64-encoded.
			sign = ResponseDecoder.makeSign(
					new StringBuilder(String.valueOf(userId)).append("_")
							.append(currentPage).append("_")
							.append(pageSize).append("_")
							.append(timestamp).toString()
							.toLowerCase());
			String socUserId = Base64Encoder.encode(userId.getBytes());
			String PageIndex = Base64Encoder
					.encode(new StringBuilder(String.valueOf(currentPage))
							.toString().getBytes());
			String pdPageSize = Base64Encoder.encode(pageSize.getBytes());

			// 启动线程加载数据
			new Thread(new GetPrizeDetialsRequest(handler,
					socUserId, PageIndex, pdPageSize, timestamp, sign))
					.start();
		} else {
			showState(102);
		}

	}

	/**
	 * 兑换结果处理
	 * 
	 * @param results
	 */
	protected void handleExchangeResponse(org.d.a.h results) {
		// Same decode steps as parseRecords, but keyed on the ExchangePrizeRequest method name.
		showState(101);
		try {
			String strProperty = results.d(
					new ExchangePrizeRequest()
							.getMethodName() + "Result").toString();
			String decodedResult = new String(
					Base64Decoder.decode(strProperty));

			JSONObject jo = new JSONObject(decodedResult);

			String s = jo.getString("status");
			switch (s) {
			case "1":
				// On success initList rebuilds the list and fetches currentPage again, so the
				// adapter is handed the fresh, still empty records until that page arrives.
				initList();
				adapter.setItems(records);
				adapter.notifyDataSetChanged();
				ToastUtil.show(LuckyDrawRecordsActivity.this,
						"兑换成功！");
				break;
			// Any other status keeps the list and only shows a failure toast; a parse error shows
			// the failed view instead.
			default:
				ToastUtil.show(LuckyDrawRecordsActivity.this,
						"兑换失败，请重新兑换");
			}

		} catch (Exception e) {
			showState(103);
		}

		refreshListView.q();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_lv);
		// ToastUtil is used here to read the private ScoreInfo store; p_id becomes the userId that
		// fetchPage signs and sends.
		ToastUtil settings = new ToastUtil(this,
				"ScoreInfo", Context.MODE_PRIVATE);
		userId = settings.getString("p_id");
		// initViews must run before initList, which uses refreshListView.
		initViews();
		initList();
	}

}
