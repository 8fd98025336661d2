/*
 * Shows the user's exam score records as a paged, pull-to-refresh list. onCreate reads the member
 * id from ToastUtil under "M_ID" before initList, because loadData sends that id with the page and
 * page size in getExamScoreRecord. onSuccess turns each record into an OrderDetail, appends it to
 * the items list that the adapter shares, and works out maxPage from the total count. showState
 * keeps one of the list or the hint view visible.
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
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ESchoolInfo_Exam extends BaseActivity {

	PullToRefreshListView listView;
	ArrayList items=new ArrayList<>();
	private BaseListAdapter adapter;
	
	int page=1;
	private String pageCount="10";
	private String memberId2;
	private ToastUtil userHelper;
	
	int maxPage=1;
	
	Handler handler=new ExamEndHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_lv);
		userHelper=new ToastUtil(ESchoolInfo_Exam.this);
		// The id has to be set before initList, because initList calls loadData, which puts it in
		// the request.
		memberId2=userHelper.getString("M_ID");
		initViews();
		initTitleBar("考试记录");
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
			errorHintView.showNoNetwork(new ExamRetryTask(this));
			break;
		case 103:
			errorHintView.reset();
			errorHintView.showError(new ExamReloadTask(this));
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
	}

	final void initList(){
		items=new ArrayList<>();
		adapter=new ExamAdapter(ESchoolInfo_Exam.this, items, R.layout.eschool_info_readexam_item);
		
		listView.a(new ExamRefreshListener(this));
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		ListView realListView=(ListView) listView.getRefreshableView();
		// No item click listener is set, so tapping a record does nothing here.
		registerForContextMenu(realListView);
		realListView.setAdapter(adapter);
		
		loadData();
	}
	
	final void loadData(){
		if(NetWorkCenter.isNetworkAvailable(ESchoolInfo_Exam.this)){
			showState(104);
			HashMap map=new HashMap();
			// The keys order the parameters as page, page size and member id.
			String[] keys=new String[]{"PAGE","PAGECOUNT","M_ID"};
			map.put("PAGE", new StringBuilder(String.valueOf(page)).toString());
			map.put("PAGECOUNT", pageCount);
			map.put("M_ID",memberId2);
			
			postRequestOrdered("EXExamUserTest.ashx", "getExamScoreRecord", map, keys);
		}else{
			showState(102);
		}
	}

	@Override
	public void onSuccess(String result, String count) {
		showState(101);
		try {
			result=ResponseDecoder.decode(result);
			
			if(result.equals("ABNORMAL")){
				System.out.println("解析失败");
				showState(103);
			}else{
				JSONObject jsonObject =new JSONObject(result); 
				String rspCode=jsonObject.getString("RspCod");
				String pageCount=jsonObject.getString("maxpageCount");
				
				switch (rspCode) {
				case "000000":
					if(pageCount.equals("0")){
						showState(105);
					}else{
						JSONArray rspMsg=jsonObject.getJSONArray("RspMsg");
						for(int i=0;i<rspMsg.length();i++){
							OrderDetail item=new OrderDetail();
							// The outer object variable now points to each row in turn; the
							// response fields were already read before the loop.
							jsonObject=(JSONObject) rspMsg.get(i);
							item.setShipStatus(jsonObject.getString("exam_Name"));
							item.setPayAmount("分值:"+jsonObject.getString("score"));
							// Only "1" counts as passed; any other value shows the not-passed
							// label.
							if(jsonObject.getString("isPass").equals("1")){
								item.setGoodsCount("通过");
							}else{
								item.setGoodsCount("未通过");
							}
							item.setBuyerName(jsonObject.getString("passTime").substring(0, 10));
							items.add(item);
						}
						// The local pageCount is the total from the server, and this.pageCount is
						// the page size "10", so this is a ceiling division: a total of 25 gives
						// (24/10)+1 = 3, and 20 gives 2.
						this.maxPage=(Integer.parseInt(pageCount)-1)/Integer.parseInt(this.pageCount)+1;
						adapter.setItems(items);
						adapter.notifyDataSetChanged();
					}
					break;
					
				default:
					showState(103);
					break;
				}
			}
		} catch (Exception e) {
			showState(103);
		}
		
		// This runs after every outcome of onSuccess, including the parse failures caught above.
		listView.q();
	}

}
