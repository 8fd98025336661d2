/*
 * Lists the courses of one training school as a paged, pull-to-refresh list, using the school id
 * passed in the "School_Id" extra. The flow matches the request list: onCreate binds views and
 * calls initList, and initList sets up the adapter and listeners and calls loadData. loadData
 * posts getTrainingCourseList or shows the no-network state, and onSuccess appends the parsed
 * courses to the items list that the adapter also holds. showState hides both the list and the
 * hint view before showing one state.
 */
package com.gardedex.home.eschool;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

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

public class ESchoolDesireSelectTraining extends BaseActivity {

	private RelativeLayout relayout;
	
	PullToRefreshListView listView;
	ArrayList items=new ArrayList<>();
	private BaseListAdapter adapter;
	
	private String schoolId;
	int page=1;
	private String pageCount="10";
	int maxPage=1;
	
	Handler handler=new TrainingEndHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eschool_desire_select);
		// The id is read before initList because loadData sends it as trainingSchool_Id; without
		// the extra, null is put in the map.
		schoolId=getIntent().getStringExtra("School_Id");
		initViews();
		initTitleBar("培训机构课程");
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
			errorHintView.showNoNetwork(new TrainingRetryTask(this));
			break;
		case 103:
			errorHintView.reset();
			errorHintView.showError(new TrainingReloadTask(this));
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
		
		relayout=(RelativeLayout)findViewById(R.id.eschoole_desire_relay);
		// This layout is hidden on this screen, which leaves only the list and the hint view.
		relayout.setVisibility(View.GONE);
		
		listView=(PullToRefreshListView) findViewById(R.id.base_lv);
	}

	final void initList(){
		
		items=new ArrayList<>();
		adapter=new TrainingAdapter(ESchoolDesireSelectTraining.this, items, R.layout.eschool_info_readexam_item);
		
		listView.a(new TrainingRefreshListener(this));
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		ListView realListView=(ListView) listView.getRefreshableView();
		realListView.setOnItemClickListener(new TrainingItemClickNoop(this));
		registerForContextMenu(realListView);
		realListView.setAdapter(adapter);
		
		loadData();
	}
	
	final void loadData(){
		if(NetWorkCenter.isNetworkAvailable(ESchoolDesireSelectTraining.this)){
			showState(104);
			HashMap map=new HashMap<>();
			// The keys order the parameters: the school id first, then the page (for example "1"),
			// then the page size "10".
			String[] keys=new String[]{"trainingSchool_Id","PAGE","PAGECOUNT"};
			map.put("trainingSchool_Id", schoolId);
			map.put("PAGE", new StringBuilder(String.valueOf(page)).toString());
			map.put("PAGECOUNT", pageCount);
			postRequestOrdered("EXTrainingSchool.ashx", "getTrainingCourseList", map, keys);
		}else{
			showState(102);
		}
	}
	
	@Override
	public void onSuccess(String result, String count) {
		// The list is shown first, so each failure branch below replaces it with the error state.
		showState(101);
		try {
			result=ResponseDecoder.decode(result);
			
			if(result.equals("ABNORMAL")){
				System.out.println("解析失败");
				showState(103);
			}else{
				try {
					JSONObject jsonObject =new JSONObject(result); 
					String rspCode=jsonObject.getString("RspCod");
					String pageCount=jsonObject.getString("maxpageCount");
					
					switch (rspCode) {
					case "000000":
						if("0".equals(pageCount)){
							showState(105);
						}else{
							JSONArray rspMsg=jsonObject.getJSONArray("RspMsg");
							for(int i=0;i<rspMsg.length();i++){
								JSONObject object=(JSONObject)rspMsg.get(i);
								OrderDetail item=new OrderDetail();
								
								item.setShipStatus(object.getString("Course_Name"));
								// The head count and the deadline get text labels here, so the
								// item layout shows them as they are.
								item.setPayAmount("人数:"+object.getString("People_Number"));
								item.setGoodsCount(object.getString("Course_Info"));
								// Course_Time must have at least ten characters; a shorter value
								// throws and the whole reply shows the error state.
								item.setBuyerName("截止日期:"+object.getString("Course_Time").substring(0,10));
								items.add(item);
							}
						}
						// Unlike the request list, maxpage is read after the empty check, so a
						// missing maxpage also turns the empty state into the error state.
						this.maxPage=jsonObject.getInt("maxpage");
						adapter.setItems(items);
						adapter.notifyDataSetChanged();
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
		
		// This runs after every outcome of onSuccess, including the error paths.
		listView.q();
	}
}
