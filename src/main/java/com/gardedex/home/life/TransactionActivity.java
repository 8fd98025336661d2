/*
 * Shows a paged list of transaction items of one type, chosen by the "type" intent extra, in a
 * pull-to-refresh list. onCreate binds the views, then initList sets the title and publish button
 * by type, builds the adapter over the shared items list and calls loadData. loadData encodes a
 * query string and sends it through ApiRequest, with this activity set as both the error and the
 * response listener; replies are handled in onSuccess and onError. The publish button opens the
 * team information screen.
 */
package com.gardedex.home.life;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.gardedex.adapter.TransactionAdapter;
import com.gardedex.callback.ErrorListener;
import com.gardedex.callback.ResponseListener;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.home.psychology.TeamInfo;
import com.gardedex.model.TransactionItem;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 交易界面
 *
 */
public class TransactionActivity extends BaseActivity implements View.OnClickListener {

	PullToRefreshListView listView;
	private TransactionAdapter adapter;
	ArrayList items;
	int page = 1;
	private String pageSize = "10";
	int maxPage = 1;
	String type = "0";
	Handler handler = new TransactionHandler(this);

	/**
	 * Hides both views, then shows one per code: 101 list, 102 no network, 103 load error, 104
	 * loading, 105 empty.
	 */
	void showState(int status) {
		errorHintView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);

		switch (status) {
		case 101:
			errorHintView.hideLoading();
			listView.setVisibility(View.VISIBLE);
			break;
		case 102:
			errorHintView.hideLoading();
			errorHintView.showNoNetwork(new TransactionRetryListener(this));
			break;
		case 103:
			errorHintView.hideLoading();
			errorHintView.showLoadError(new TransactionReloadListener(this));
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

	final void initList() {

		publishButton.setText("联系公益团队");

		type = getIntent().getStringExtra("type");
		// "0" and "1" each get their own title. Any other type also makes the publish button
		// visible; for "0" and "1" the button keeps its layout visibility.
		if (type.equals("0")) {
			initTitleBar(getResources().getString(R.string.exchage_title));
		} else if (type.equals("1")) {
			initTitleBar(getResources().getString(R.string.transaction_title));
		} else {

			publishButton.setVisibility(View.VISIBLE);
			initTitleBar(getResources().getString(R.string.bazaar_title));
		}

		items = new ArrayList<TransactionItem>();
		adapter = new TransactionAdapter(getApplicationContext(), items);
		listView.setOnRefreshListener(new TransactionRefreshListener(this));
		listView.setMode(Mode.BOTH);
		ListView lv = listView.getRefreshableView();
		lv.setOnItemClickListener(new TransactionItemClickListener(this));
		registerForContextMenu(lv);
		lv.setAdapter(adapter);

		loadData();
	}

	final void loadData() {
		if (NetWorkCenter.isNetworkAvailable(this)) {
			showState(104);
			StringBuilder sb = new StringBuilder();
			// For type "0" on page 1 this builds TYPE=0&MID=&TT_ID=&PAGE=1&PAGECOUNT=10, with MID
			// and TT_ID sent empty.
			sb.append("TYPE=").append(type).append("&")
					.append("MID=").append("&")
					.append("TT_ID=").append("&")
					.append("PAGE=").append(page).append("&")
					.append("PAGECOUNT=").append(pageSize);
			String msg = sb.toString();
			// The whole query string is encoded before sending, in the same way that replies are
			// decoded.
			msg = ResponseDecoder.encode(msg);

			ApiRequest req = new ApiRequest(this);
			req.setErrorListener((ErrorListener) this);
			req.setResponseListener((ResponseListener) this);
			req.request("EXTransactions.ashx", "getTransactionByType", msg);
		} else {
			showState(102);
		}
	}

	private void initViews() {
		bindViews();
		listView = (PullToRefreshListView) super.findViewById(R.id.base_lv);
		publishButton.setOnClickListener(this);
	}

	@Override
	public void onError(com.b.a.b.b error, String tag) {
		showState(103);
	}

	@Override
	public void onSuccess(String req, String tag) {
		showState(101);
		try {
			String jdrsp = ResponseDecoder.decode(req);
			if (!jdrsp.equals("ABNORMAL")) {
				try {
					JSONObject obj = new JSONObject(jdrsp);
					String res = obj.getString("RspCod");
					// Both paging fields are read before the reply code is checked. A reply
					// missing either one throws and ends in the load error, whatever its code.
					String pageCount = obj.getString("maxpageCount");
					maxPage = Integer.valueOf(obj.getString("maxpage"));
					switch (res) {
					case "000000":
						// A page count of "0" means no items, so the empty view is shown and
						// RspMsg is not read.
						if (!"0".equals(pageCount)) {
							JSONArray jArray = obj.getJSONArray("RspMsg");
							for (int i = 0; i < jArray.length(); i++) {
								TransactionItem item = new TransactionItem();
								JSONObject list = (JSONObject) jArray.get(i);
								item.setId(list.getInt("T_Id"));
								item.setTitle(list.getString("T_Title"));
								item.setPrice("参考价值：" + list.getString("T_Price"));
								item.setImageNames(list.getString("T_ImageNames"));
								item.setOldOrNew(list.getString("T_OldorNew"));
								item.setClickCount(list.getString("T_ClickCount"));
								// Keeps only the first ten characters. A shorter value throws, and
								// the whole reply then falls to the load error.
								item.setTime(list.getString("T_Time")
										.substring(0, 10));
								// Each item is appended to the existing list, so the adapter
								// receives the accumulated items.
								items.add(item);
							}
							adapter.setItems(items);
							adapter.notifyDataSetChanged();
						} else {
							showState(105);
						}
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
		listView.onRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_publish:
			Intent intent = new Intent(TransactionActivity.this,
					TeamInfo.class);
			// Passes extra "A" as 1, and the new screen slides in from the right.
			intent.putExtra("A", 1);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_lv);
		initViews();
		initList();
	}

}
