/*
 * Shows the member's loan applications as a list that can be pulled to refresh in both directions.
 * onCreate binds the views, then initList builds the adapter over records and calls loadData.
 * loadData checks the network and posts the member id, page and page size. onSuccess decodes the
 * reply, turns each row into a UserInfo and refreshes the adapter. updateState switches between
 * the list and the hint view for the loading, empty, offline and error states.
 */
package com.gardedex.home.venture;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.UserInfo;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoanRecord extends BaseActivity{

	private BaseListAdapter adapter;
	/**
	 * initList replaces this list before creating the adapter, so the adapter and onSuccess share
	 * one instance.
	 */
	ArrayList records = new ArrayList();
	PullToRefreshListView listView;
	/**
	 * page starts at 1 and is sent as PAGE, and pageCount is sent as PAGECOUNT; maxPage takes the
	 * server's maxpage after a successful load.
	 */
	int page = 1;
	private String pageCount = "10";
	int maxPage = 1;
	Handler handler = new LoanRecordHandler(this);
	/**
	 * Both views are hidden first so each state starts blank; only 101 shows the list again, and a
	 * code outside 101 to 105 leaves both hidden.
	 */
	void updateState(int state) {
		errorHintView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		switch (state) {
			case 101:// 获取数据成功
				errorHintView.stopLoading();
				listView.setVisibility(View.VISIBLE);
				break;
			case 102:// 没有网络
				errorHintView.stopLoading();
				errorHintView.showNoNetwork(new LoanRecordLoader(this));
				break;
			case 103:// 出现异常
				errorHintView.stopLoading();
				errorHintView.showError(new LoanRecordReloader(this));
				break;
			case 104:// 数据加载中
				errorHintView.startLoading();
				break;
			case 105:// 暂无数据
				errorHintView.stopLoading();
				errorHintView.showEmpty();
				break;
		}
	}
	
	/**
	 * Must run before initList, because loadData calls updateState, which dereferences listView.
	 */
	private void initViews() {
		bindViews();
		listView = (PullToRefreshListView) findViewById(R.id.base_lv);
	}
	

	final void initList() {
		initTitleBar("贷款申请记录");
		records = new ArrayList();
		adapter = new LoanRecordAdapter(this, records, R.layout.home_desire_item);
		listView.a(new LoanRecordRefreshListener(this));
		listView.a(com.handmark.pulltorefresh.library.g.BOTH);
		ListView actualListView = (ListView) listView.k();
		// 条目监听
		actualListView.setOnItemClickListener(new LoanRecordItemClickListener(
				this));
		registerForContextMenu(actualListView);
		actualListView.setAdapter(adapter);
		loadData();
	}

	/**
	 * paramsName fixes the key order handed to postRequestOrdered along with the map; with no
	 * network nothing is posted and the offline state 102 is shown.
	 */
	final void loadData() {
		if (NetWorkCenter.isNetworkAvailable(this)) {
			updateState(104);
			HashMap<String, String> params = new HashMap<String, String>();
			String[] paramsName = new String[] { "MID", "PAGE", "PAGECOUNT" };
			params.put("MID", memberId);
			params.put("PAGE", page + "");
			params.put("PAGECOUNT", pageCount);
			postRequestOrdered("EXMicrofinanceApply.ashx", "selectMicrofinanceApplyListByMember", params, paramsName);
		} else {
			updateState(102);
		}
	}

	@Override
	public void onError(com.b.a.b.b error, String url) {
		updateState(103);// 出现异常
	}

	@Override
	public void onSuccess(String res, String url) {
		  // The list is shown before parsing, and any failure below replaces it with 103, or with
		  // 105 when the reply has no rows.
		  updateState(101);
		try {
			// On "ABNORMAL" a message is printed and the error state is shown.
			String message = ResponseDecoder.decode(res);
			if (message.equals("ABNORMAL")) {
				System.out.println("解析失败");
				updateState(103);// 出现异常
			} else {
				try {
					JSONObject object = new JSONObject(message);
					String errorCode = object.getString("RspCod");
					// All three fields are read before RspCod is checked, so a reply without
					// maxpageCount or maxpage throws here and ends in state 103.
					String counts = object.getString("maxpageCount");
					int maxpage = object.getInt("maxpage");
					switch (errorCode) {
						case "000000":
							if (counts.equals("0")) {
								updateState(105);
							} else {
								JSONArray array = object.getJSONArray("RspMsg");
								for (int i = 0; i < array.length(); i++) {
									JSONObject jo = (JSONObject) array.get(i);
									// UserInfo serves as a set of string slots: setGender holds
									// Smfi_Name, setCity holds Mfa_Name, setUserId holds Mfa_Money
									// and setBirthday holds the first 10 characters of Mfa_Time; a
									// shorter Mfa_Time throws and shows 103.
									UserInfo info = new UserInfo();
									info.setGender(jo.getString("Smfi_Name"));
									info.setCity(jo.getString("Mfa_Name"));
									info.setBirthday(jo.getString("Mfa_Time").substring(0, 10));
									info.setProvince(jo.getString("Mfa_Prosecution"));
									info.setAvatar(jo.getString("Mfa_IdNum"));
									info.setAddress(jo.getString("Mfa_Phone"));
									info.setUserName(jo.getString("Mfa_Address"));
									info.setUserId(jo.getString("Mfa_Money"));
									info.setEmail(jo.getString("Mfa_Month"));
									// Mfa_Kind "0", "1" and "2" become the credit, guarantee and
									// mortgage labels, and any other value falls through to the
									// combination label.
									if (jo.getString("Mfa_Kind").equals("0")) {
										info.setToken("信用");
									} else if (jo.getString("Mfa_Kind").equals("1")) {
										info.setToken("保证");
									} else if (jo.getString("Mfa_Kind").equals("2")) {
										info.setToken("抵押");
									} else {
										info.setToken("组合");
									}
									// Mfa_Status "0" is shown as pending and "1" as succeeded;
									// every other value is shown as failed.
									if (jo.getString("Mfa_Status").equals("0")) {
										info.setZipcode("申请中");
									} else if (jo.getString("Mfa_Status").equals("1")) {
										info.setZipcode("申请成功");
									} else {
										info.setZipcode("申请失败");
									}
									info.setPhone(jo.getString("Mfa_Use"));
									info.setNickname(jo.getString("Mfi_Name"));
									// Rows are appended and records is never cleared here, so each
									// successful reply adds to what is already listed.
									records.add(info);

								}
								maxPage = maxpage;
								adapter.setItems(records);
								adapter.notifyDataSetChanged();
							}
							break;
						default:
							updateState(103);// 出现异常
					}
				} catch (Exception e) {
					updateState(103);// 出现异常
				}
			}
		} catch (Exception e) {
			updateState(103);// 出现异常
		}
		// This sits outside both try blocks, so it runs after every outcome of onSuccess, errors
		// included.
		listView.q();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_lv);
		initViews();
		initList();
	}

	
}
