/*
 * Shows a paged, pull-to-refresh list of training requests and offers a button that opens the
 * publish screen. onCreate binds the views, then initList wires the adapter and listeners and
 * calls loadData. loadData either posts a page request or shows the no-network state, and the
 * reply comes back through onSuccess or onError. The items list is shared with the adapter, and
 * onSuccess appends each parsed page to it. showState keeps exactly one of the list or the hint
 * view on screen.
 */
package com.gardedex.home.eschool;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.OrderDetail;
import com.gardedex.publish.AddEschoolDesire;
import com.gardedex.util.IntentUtil;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ESchoolDesireSelect extends BaseActivity implements android.view.View.OnClickListener {

	PullToRefreshListView listView;
	ArrayList items=new ArrayList<>();
	private BaseListAdapter adapter;
	
	int page=1;
	private String pageCount="10";
	int maxPage=1;
	
	Handler handler=new EndHintHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_lv);
		initViews();
		initList();
	}
	
	// 101 loaded, 102 no network, 103 request failed, 104 loading, 105 no data
	void showState(int state){
		errorHintView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		switch (state) {
		case 101:
			errorHintView.reset();
			listView.setVisibility(View.VISIBLE);
			break;
		case 102:
			errorHintView.reset();
			errorHintView.showNoNetwork(new DesireSelectLoadCallback(this));
			break;
		case 103:
			errorHintView.reset();
			errorHintView.showError(new DesireSelectRetryTask(this));
			break;
		case 104:
			errorHintView.showLoading();
			break;
		case 105:
			errorHintView.reset();
			errorHintView.showEmpty();
			break;

		default:
			break;
		}
	}
	private void initViews() {
		bindViews();
		
		listView=(PullToRefreshListView) findViewById(R.id.base_lv);
		
		publishButton.setVisibility(View.VISIBLE);
		publishButton.setOnClickListener(this);
	}

	final void initList(){
		initTitleBar("培训需求信息");
		publishButton.setText("发布培训需求");
		
		// A fresh list is made before the adapter is built, so the adapter and onSuccess work on
		// the same list object.
		items=new ArrayList<>();
		adapter=new DesireSelectAdapter(ESchoolDesireSelect.this, items, R.layout.eschool_info_readexam_item);
		
		listView.a(new DesireSelectRefreshListener(this));
		
		// BOTH lets the list be pulled from the top and from the bottom.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		ListView realListView=(ListView) listView.getRefreshableView();
		realListView.setOnItemClickListener(new DesireSelectItemClick(this));
		registerForContextMenu(realListView);
		realListView.setAdapter(adapter);
		
		// The first request runs only after the list view and adapter exist, because showState and
		// onSuccess use both.
		loadData();
	}
	
	final void loadData(){
		if(NetWorkCenter.isNetworkAvailable(ESchoolDesireSelect.this)){
			showState(104);
			HashMap map=new HashMap<>();
			// The keys array fixes the order in which postRequestOrdered sends the map entries;
			// page 1 sends PAGE "1" and PAGECOUNT "10".
			String[] keys=new String[]{"PAGE","PAGECOUNT"};
			map.put("PAGE", new StringBuilder(String.valueOf(page)).toString());
			map.put("PAGECOUNT", pageCount);
			postRequestOrdered("EXTrainingSchool.ashx", "getSchoolDesire", map, keys);
		}else{
			showState(102);
		}
	}
	
	@Override
	public void onError(com.b.a.b.b error, String part) {
		showState(103);
	}
	@Override
	public void onSuccess(String result, String count) {
		// The list is shown first, so any later failure state in this method replaces it.
		showState(101);
		try {
			result=ResponseDecoder.decode(result);
			
			// For "ABNORMAL" the load-failed state replaces the list, and the call at the end still
			// runs.
			if(result.equals("ABNORMAL")){
				System.out.println("解析失败");
				showState(103);
			}else{
				try {
					JSONObject jsonObject =new JSONObject(result); 
					String rspCode=jsonObject.getString("RspCod");
					// maxpage and maxpageCount are read before the code check, so if either is
					// missing the error state shows even when the code is success.
					int maxPage2=jsonObject.getInt("maxpage");
					String pageCount=jsonObject.getString("maxpageCount");
					
					switch (rspCode) {
					case "000000":
						// A total of "0" shows the empty state, and the list stays hidden.
						if(pageCount.equals("0")){
							showState(105);
						}else{
							JSONArray rspMsg=jsonObject.getJSONArray("RspMsg");
							for(int i=0;i<rspMsg.length();i++){
								OrderDetail item=new OrderDetail();
								JSONObject object=(JSONObject)rspMsg.get(i);
								
								item.setShipStatus(object.getString("context"));
								// Zone codes "0" to "6" each map to a place name; any other code
								// falls back to the same name as "0".
								if(object.getString("zone").equals("0")){
									item.setGoodsCount("招宝山街道");
								}else if(object.getString("zone").equals("1")){
									item.setGoodsCount("蛟川街道");
								}else if(object.getString("zone").equals("2")){
									item.setGoodsCount("骆驼街道");
								}else if(object.getString("zone").equals("3")){
									item.setGoodsCount("庄市街道");
								}else if(object.getString("zone").equals("4")){
									item.setGoodsCount("贵驷街道");
								}else if(object.getString("zone").equals("5")){
									item.setGoodsCount("澥浦镇");
								}
								else if(object.getString("zone").equals("6")){
									item.setGoodsCount("九龙湖镇");
								}
								else{
									item.setGoodsCount("招宝山街道");
								}
								item.setPayAmount(object.getString("type"));
								// Only the first ten characters of createTime are kept; a shorter
								// string throws, the error state shows, and rows added earlier in
								// this loop stay in items.
								item.setBuyerName(object.getString("createTime").substring(0, 10));
								item.setUpdateTime(object.getString("name"));
								item.setRefundStatus(object.getString("phone"));
								items.add(item);
							}
							// maxPage changes only when rows were parsed, so it keeps its old
							// value after an empty or failed reply.
							this.maxPage=maxPage2;
							adapter.setItems(items);
							adapter.notifyDataSetChanged();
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
		} catch (Exception e) {
			showState(103);
		}
		
		// This runs after every outcome of onSuccess, including the failure branches, but not from
		// onError.
		listView.q();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_publish:
			IntentUtil.start(ESchoolDesireSelect.this,AddEschoolDesire.class);
			break;
		default:
			break;
		}
	}
}
