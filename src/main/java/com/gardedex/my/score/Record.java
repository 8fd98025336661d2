/*
 * Lists the user's application records in a pull-to-refresh list. onCreate reads p_id from the
 * ScoreInfo store into userId, binds views and calls loadRecords, which signs the user id, page
 * index, page size and timestamp, starts GetPolicysRecordRequest on its own thread with the
 * activity's handler, and wires the adapter, refresh listener, item clicks and context menu.
 * handleRecordResult Base64-decodes the JSON reply and appends each record as a GoodsInfo to
 * items, which the adapter holds.
 */
package com.gardedex.my.score;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.gardedex.adapter.RecordAdapter;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.GoodsInfo;
import com.gardedex.request.GetPolicysRecordRequest;
import com.gardedex.util.Base64Decoder;
import com.gardedex.util.Base64Encoder;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请记录
 */
public class Record extends BaseActivity {
	/**
	 * Paging values are strings because they are joined into the sign and Base64-encoded; maxPage
	 * changes only after a fully parsed reply.
	 */
	String pageIndex = "1", pageSize = "10", sign = "", maxPage = "1",
			userId;
	/**
	 * items is created once per activity, so every parsed reply appends to the same list.
	 */
	ArrayList items = new ArrayList<GoodsInfo>();
	RecordAdapter adapter;
	/**
	 * Fixed at construction, so every load from one instance sends the same timestamp.
	 */
	String timestamp = String.valueOf(System.currentTimeMillis());
	PullToRefreshListView listView;
	private Button button;
	private ToastUtil prefs;

	Handler handler = new RecordHandler(this);

	void showState(int state) {
		// Both views are hidden first, so each state shows only what its case turns back on.
		errorHintView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		switch (state) {
		case 101: // 有数据
			errorHintView.hideLoading();
			listView.setVisibility(View.VISIBLE);
			break;
		case 102: // 无网络
			errorHintView.hideLoading();
			errorHintView.showNetworkError(new RecordLoadingListener(this));
			break;
		case 103: // 请求失败
			errorHintView.hideLoading();
			errorHintView.showRequestError(new RecordReloadListener(this));
			break;
		case 104: // 加载中
			errorHintView.showLoading();
			break;
		case 105: // 无数据
			errorHintView.hideLoading();
			errorHintView.showEmpty();
			break;
		default:
			break;
		}
	}

	private void loadUserId() {
		prefs = new ToastUtil(this, "ScoreInfo", Context.MODE_PRIVATE);
		// userId is read once, before loadRecords signs and sends it.
		userId = prefs.getString("p_id");
	}

	private void initViews() {
		bindViews();
		listView = (PullToRefreshListView) findViewById(R.id.base_lv);

		button = (Button) findViewById(R.id.btn_publish);
		button.setVisibility(View.VISIBLE);
		// The shared publish button is reused here to change the delivery address.
		button.setText("修改收货地址");
		button.setOnClickListener(new RecordAddAddressListener(this));
		// The loading view appears as soon as the views are bound, before the network check.
		showState(104);
	}

	/**
	 * 加载
	 */
	final void loadRecords() {
		if (NetWorkCenter.isNetworkAvailable(this)) {
			String phone = userId;

			showState(104);

			sign = ResponseDecoder.digest((phone + "_" + pageIndex + "_" + pageSize
					+ "_" + timestamp).toLowerCase());
			// The sign is a digest of the lower-cased "userId_1_10_timestamp"; each part is then
			// Base64-encoded apart from the timestamp.
			String basePhone = Base64Encoder.encode(phone.getBytes());
			String basePageIndex = Base64Encoder.encode(pageIndex.getBytes());
			String basePageSize = Base64Encoder.encode(pageSize.getBytes());

			new Thread(new GetPolicysRecordRequest(handler, basePhone,
					basePageIndex, basePageSize, timestamp, sign)).start();

			// Each load builds a new adapter over the same items list and reattaches the
			// listeners.
			adapter = new RecordAdapter(this, items);
			listView.a(new RecordRefreshListener(this));
			listView.setMode(Mode.BOTH);

			ListView lv = (ListView) listView.k();
			lv.setOnItemClickListener(new RecordItemClickListener(this));
			// The context menu is registered on the inner ListView that the refresh view wraps.
			registerForContextMenu(lv);
			lv.setAdapter(adapter);
		} else {
			showState(102);
		}
	}

	protected void handleRecordResult(org.d.a.h result) {
		// Unlike the other handlers this one does not call showState(101); only the empty and
		// failure paths change the state.
		try {
			String responseResult = result.d("GePolicysRecordResult")
					.toString();
			String jsonStr = new String(Base64Decoder.decode(responseResult));
			JSONObject jsonObj = new JSONObject(jsonStr);
			String status = jsonObj.getString("status");
			String maxpage = jsonObj.getString("maxpage");

			switch (status) {
			case "1":

				// 无数据的处理,隐藏内容视图,显示空视图
				if ("0".equals(maxpage)) {
					showState(105);
					return;
				}

				JSONArray jsonArr = jsonObj.getJSONArray("data");
				int dataLength = jsonArr.length();
				for (int i = 0; i < dataLength; i++) {
					JSONObject item = (JSONObject) jsonArr.get(i);

					GoodsInfo fund = new GoodsInfo();
					// Record fields go into GoodsInfo setters whose names differ: record id into
					// description, title into material, content into origin, and so on.
					fund.setDescription(item.getString("pd_id"));

					fund.setMaterial(item.getString("po_title"));
					fund.setOrigin(item.getString("po_content"));
					// The name holds a label plus the first ten characters of pd_Time; a shorter
					// value throws and ends in 103, keeping the records already added.
					fund.setName("提交时间："+item.getString("pd_Time").substring(0,
							10));
					fund.setGrade(item.getString("pd_status"));
					fund.setWeight(item.getString("po_imageName"));

					fund.setBrand(item.getString("po_hint"));
					fund.setModel(item.getString("pd_content"));
					items.add(fund);
				}

				maxPage = maxpage;
				return;
			default:
				break;
			}

			// 其他异常状态
			showState(103);
		} catch (JSONException e) {
			// A malformed reply shows the same request-failed view as a bad status.
			showState(103);
		} catch (Exception ex) {
			showState(103);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_lv);

		// The user id must be loaded before loadRecords, which signs and sends it.
		loadUserId();
		initViews();
		initTitleBar("积分记录");
		loadRecords();
	}

}
