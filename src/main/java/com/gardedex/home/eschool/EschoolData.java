/*
 * Screen with three tab buttons, each loading a different training list from one server endpoint
 * into a single pull-to-refresh list. Choosing a tab, by click or on resume, marks its button
 * selected, resets the items, builds that tab's adapter and listeners, then sends a paged request.
 * The reply arrives in onSuccess, tagged with the request's method name, which parses rows into
 * OrderDetail objects. showState switches between the list and the hint views, and the retry
 * callbacks it installs lead back to a reload.
 */
package com.gardedex.home.eschool;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.OrderDetail;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class EschoolData extends BaseActivity implements View.OnClickListener {

	/**
	 * The buttons' selected flags are the only record of the current tab; onResume and isOtherTab
	 * both read them.
	 */
	Button articleButton, testButton, consultButton;
	PullToRefreshListView listView;
	private BaseListAdapter adapter;

	/**
	 * Raw list that gets a fresh instance on each tab setup; onSuccess appends to it, so rows
	 * build up across pages until the next setup.
	 */
	ArrayList items = new ArrayList();
	/**
	 * One-based page number sent as PAGE; the setup methods leave it unchanged.
	 */
	int page = 1;
	/**
	 * Page size sent as PAGECOUNT, kept as a string because every request parameter is a string.
	 */
	private String pageCount = "10";
	/**
	 * Overwritten from the reply's "maxpage" value after each non-empty successful load.
	 */
	int maxPage = 1;

	Handler handler = new EschoolDataHandler(EschoolData.this);

	// 101 list, 102 no network, 103 load failed, 104 loading, 105 empty
	void showState(int state) {
		// Both views are hidden first so only the chosen state shows; a code outside 101 to 105
		// leaves both hidden.
		errorHintView.setVisibility(View.GONE);
		listView.setVisibility(Button.GONE);
		switch (state) {
		case 101:
			errorHintView.hideLoading();
			listView.setVisibility(Button.VISIBLE);
			break;
		case 102:
			errorHintView.hideLoading();
			// Each call builds a new callback bound to this activity.
			errorHintView.showNoNetwork(new EschoolDataReloadCallback(EschoolData.this));
			break;
		case 103:
			errorHintView.hideLoading();
			errorHintView.showLoadFailed(new EschoolDataLoadCallback(EschoolData.this));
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_psychology);

		initViews();
		initTitleBar("学堂信息");
	}

	@Override
	protected void onResume() {
		// Reloads the current tab whenever the screen returns to the front, which discards
		// previous rows. Because initViews preselects the article button, the first resume loads
		// the training list. The consult tab is the fallback when neither other button is
		// selected.
		super.onResume();
		if (articleButton.isSelected()) {
			articleButton.setSelected(true);
			consultButton.setSelected(false);
			testButton.setSelected(false);
			setupTrainingList();
		} else if (testButton.isSelected()) {
			articleButton.setSelected(false);
			consultButton.setSelected(false);
			testButton.setSelected(true);
			setupSchoolList();
		} else {
			articleButton.setSelected(false);
			consultButton.setSelected(true);
			testButton.setSelected(false);
			setupCompanyList();
		}
	}

	private void initViews() {
		// bindViews runs before any lookup in this activity.
		bindViews();
		listView = (PullToRefreshListView) findViewById(R.id.base_lv);
		articleButton = (Button) findViewById(R.id.psychlogy_article);
		// The labels set here replace the layout text: article is training institutions, consult
		// is company training and test is personal training.
		articleButton.setText("培训机构");
		articleButton.setOnClickListener(this);
		// This preselection decides what the first onResume loads.
		articleButton.setSelected(true);
		consultButton = (Button) findViewById(R.id.psychlogy_consult);
		consultButton.setText("公司培训");
		consultButton.setOnClickListener(this);
		testButton = (Button) findViewById(R.id.psychology_test);
		testButton.setText("个人培训");
		testButton.setOnClickListener(this);
	}

	/**
	 * Creates the training-institution tab. A new list and adapter are made and attached before
	 * the request is sent, so the reply's rows land in this adapter.
	 */
	final void setupTrainingList() {
		items = new ArrayList();
		adapter = new EschoolHistoryAdapter(this, items,
				R.layout.eschool_info_readexam_item);

		listView.setOnRefreshListener(new EschoolHistoryRefreshListener(EschoolData.this));
		// BOTH allows pulling from either end; EndHintHandler later narrows this to
		// pull-from-start.
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		// The click listener and context menu go on the inner ListView that the refresh wrapper
		// holds.
		ListView actualListView = (ListView) listView.getRefreshableView();
		actualListView
				.setOnItemClickListener(new EschoolHistoryItemClickListener(
						EschoolData.this));
		registerForContextMenu(actualListView);
		actualListView.setAdapter(adapter);
		requestTrainingList();
	}

	/**
	 * Without a network, no request is sent and the no-network hint is shown. Otherwise the
	 * loading state shows until onSuccess replaces it.
	 */
	final void requestTrainingList() {
		if (NetWorkCenter.isNetworkAvailable(EschoolData.this)) {
			showState(104);
			HashMap params = new HashMap();
			// Gives the order in which the parameters are sent.
			String[] vs = { "PAGE", "PAGECOUNT" };
			params.put("PAGE", page + "");
			params.put("PAGECOUNT", pageCount);
			// The method name passed here comes back as the tag that onSuccess and isOtherTab
			// match.
			postRequestOrdered(
					"EXTrainingSchool.ashx",
					"getTrainingList", params, vs);
		} else {
			showState(102);
		}
	}

	/**
	 * Creates the company-training tab, following the same order as the training tab: new list,
	 * adapter, listeners, then request.
	 */
	final void setupCompanyList() {
		items = new ArrayList();
		adapter = new EschoolResultAdapter(this, items,
				R.layout.eschool_info_readexam_item);

		listView.setOnRefreshListener(new EschoolResultRefreshListener(EschoolData.this));
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		ListView actualListView = (ListView) listView.getRefreshableView();
		actualListView
				.setOnItemClickListener(new EschoolResultItemClickListener(
						EschoolData.this));
		registerForContextMenu(actualListView);
		actualListView.setAdapter(adapter);
		requestCompanyList();
	}

	/**
	 * Same as requestTrainingList, but asks for getCompanyDesire.
	 */
	final void requestCompanyList() {
		if (NetWorkCenter.isNetworkAvailable(EschoolData.this)) {
			showState(104);
			HashMap params = new HashMap();
			String[] vs = { "PAGE", "PAGECOUNT" };
			params.put("PAGE", page + "");
			params.put("PAGECOUNT", pageCount);
			postRequestOrdered(
					"EXTrainingSchool.ashx",
					"getCompanyDesire", params, vs);
		} else {
			showState(102);
		}
	}

	/**
	 * Creates the personal-training tab, again building the list and adapter before sending the
	 * request.
	 */
	final void setupSchoolList() {
		items = new ArrayList();
		adapter = new EschoolExamAdapter(this, items,
				R.layout.eschool_info_readexam_item);

		listView.setOnRefreshListener(new EschoolDataRefreshListener(EschoolData.this));
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		ListView actualListView = (ListView) listView.getRefreshableView();
		actualListView
				.setOnItemClickListener(new EschoolExamItemClickListener(
						EschoolData.this));
		registerForContextMenu(actualListView);
		actualListView.setAdapter(adapter);
		requestSchoolList();
	}

	/**
	 * Same as requestTrainingList, but asks for getSchoolDesire.
	 */
	final void requestSchoolList() {
		if (NetWorkCenter.isNetworkAvailable(EschoolData.this)) {
			showState(104);
			HashMap params = new HashMap();
			String[] vs = { "PAGE", "PAGECOUNT" };
			params.put("PAGE", page + "");
			params.put("PAGECOUNT", pageCount);
			postRequestOrdered(
					"EXTrainingSchool.ashx",
					"getSchoolDesire", params, vs);
		} else {
			showState(102);
		}
	}

	@Override
	public void onClick(View view) {
		// Each case updates selection before setup, because isOtherTab uses the selection to drop
		// replies from the tab just left.
		switch (view.getId()) {
		case R.id.psychlogy_article:
			articleButton.setSelected(true);
			consultButton.setSelected(false);
			testButton.setSelected(false);
			setupTrainingList();
			break;
		case R.id.psychology_test:
			articleButton.setSelected(false);
			consultButton.setSelected(false);
			testButton.setSelected(true);
			setupSchoolList();
			break;
		case R.id.psychlogy_consult:
			articleButton.setSelected(false);
			consultButton.setSelected(true);
			testButton.setSelected(false);
			setupCompanyList();
			break;
		}

	}

	@Override
	public void onSuccess(String data, String tag) {
		// A response for a tab that is no longer selected is dropped, so its rows never mix in.
		if (isOtherTab(tag)) {
			return;
		}
		// The list is shown first, and the failure and empty paths below replace it with state 103
		// or 105.
		showState(101);
		try {
			String result = ResponseDecoder.decode(data);
			// On "ABNORMAL" a log line is printed and load failed is shown.
			if (result.equals("ABNORMAL")) {
				System.out.println("解析失败");
				showState(103);
			} else {
				JSONObject json;
				try {
					json = new JSONObject(result);
					// A missing RspCod, maxpageCount or maxpage key throws here, and the outer
					// catch then shows load failed.
					String rspCod = json.getString("RspCod");
					// maxpageCount holds the total row count as text; "0" means empty.
					String maxNumber = json.getString("maxpageCount");
					int pageSize = json.getInt("maxpage");
					// Only "000000" counts as success; any other code shows load failed.
					switch (rspCod) {
					case "000000":

						// Training rows map Course_Name, People_Number with the "人数:" prefix,
						// Course_Info, and the first ten characters of Course_Time, so "yyyy-MM-dd
						// HH:mm" keeps "yyyy-MM-dd".
						if (tag.equals("getTrainingList")) {
							if (maxNumber.equals("0")) {
								showState(105);
							} else {
								JSONArray result_array = json
										.getJSONArray("RspMsg");
								for (int i = 0; i < result_array.length(); i++) {
									JSONObject temp = (JSONObject) result_array
											.get(i);
									OrderDetail or = new OrderDetail();

									or.setShipStatus(temp
											.getString("Course_Name"));
									or.setPayAmount("人数:"
											+ temp.getString("People_Number"));
									or.setGoodsCount(temp
											.getString("Course_Info"));
									// A Course_Time shorter than ten characters makes substring
									// throw, which ends parsing with load failed after earlier
									// rows have been added.
									or.setBuyerName("截止日期:"
											+ temp.getString("Course_Time")
													.substring(0, 10));
									// Rows are appended rather than replaced, so each further page
									// extends the list.
									items.add(or);
								}
								// maxPage comes straight from the reply here; EschoolInfo_Read
								// instead computes it from the total.
								maxPage = pageSize;
								adapter.setItems(items);
								adapter.notifyDataSetChanged();
							}
						} else if (tag.equals("getSchoolDesire")) {
							if (maxNumber.equals("0")) {
								showState(105);
							} else {
								JSONArray result_array = json
										.getJSONArray("RspMsg");
								for (int i = 0; i < result_array.length(); i++) {
									JSONObject temp = (JSONObject) result_array
											.get(i);
									OrderDetail or = new OrderDetail();
									// A missing zone key throws, and the row parse ends in load
									// failed.
									or.setShipStatus(temp.getString("context"));
									// 1 蛟川 2 骆驼 3 庄市 4 贵驷 5 澥浦 6 九龙湖, otherwise 招宝山
									if (temp.getString("zone").equals("1")) {
										or.setPayAmount("蛟川街道");
									} else if (temp.getString("zone").equals(
											"2")) {
										or.setPayAmount("骆驼街道");
									} else if (temp.getString("zone").equals(
											"3")) {
										or.setPayAmount("庄市街道");
									} else if (temp.getString("zone").equals(
											"4")) {
										or.setPayAmount("贵驷街道");
									} else if (temp.getString("zone").equals(
											"5")) {
										or.setPayAmount("澥浦镇");
									} else if (temp.getString("zone").equals(
											"6")) {
										or.setPayAmount("九龙湖镇");
									} else if (temp.getString("zone").equals(
											"0")) {
										or.setPayAmount("招宝山街道");
									} else {
										or.setPayAmount("招宝山街道");
									}

									or.setBuyerName("截止日期:"
											+ temp.getString("createTime")
													.substring(0, 10));
									items.add(or);
								}
								maxPage = pageSize;
								adapter.setItems(items);
								adapter.notifyDataSetChanged();
							}
						} else {
							if (maxNumber.equals("0")) {
								showState(105);
							} else {
								JSONArray result_array = json
										.getJSONArray("RspMsg");
								for (int i = 0; i < result_array.length(); i++) {
									JSONObject temp = (JSONObject) result_array
											.get(i);
									OrderDetail or = new OrderDetail();
									or.setShipStatus(temp.getString("context"));
									// 1 蛟川 2 骆驼 3 庄市 4 贵驷 5 澥浦 6 九龙湖, otherwise 招宝山
									if (temp.getString("zone").equals("1")) {
										or.setPayAmount("蛟川街道");
									} else if (temp.getString("zone").equals(
											"2")) {
										or.setPayAmount("骆驼街道");
									} else if (temp.getString("zone").equals(
											"3")) {
										or.setPayAmount("庄市街道");
									} else if (temp.getString("zone").equals(
											"4")) {
										or.setPayAmount("贵驷街道");
									} else if (temp.getString("zone").equals(
											"5")) {
										or.setPayAmount("澥浦镇");
									} else if (temp.getString("zone").equals(
											"6")) {
										or.setPayAmount("九龙湖镇");
									} else if (temp.getString("zone").equals(
											"0")) {
										or.setPayAmount("招宝山街道");
									} else {
										or.setPayAmount("招宝山街道");
									}

									or.setBuyerName("截止日期:"
											+ temp.getString("createTime")
													.substring(0, 10));
									items.add(or);
								}
								maxPage = pageSize;
								adapter.setItems(items);
								adapter.notifyDataSetChanged();
							}
						}

						break;
					default:
						showState(103);
						break;
					}
				} catch (Exception e) {
					showState(103);
				}
			}
		} catch (Exception exception) {
			showState(103);
		}
		// Reached on every path except a dropped response from another tab, including failures,
		// so the pull gesture always ends.
		listView.onRefreshComplete();
	}

	/**
	 * Returns true only for one of the three known tags whose button is no longer selected;
	 * unknown tags return false and go on to parsing. For example, tapping personal training while
	 * a getTrainingList reply is pending makes that reply be dropped.
	 */
	private boolean isOtherTab(String tag) {
		return (tag.equals("getTrainingList") && !articleButton.isSelected())
				|| (tag.equals("getSchoolDesire") && !testButton.isSelected())
				|| (tag.equals("getCompanyDesire") && !consultButton.isSelected());
	}
}
