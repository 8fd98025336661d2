/*
 * Lists the addresses offered for one class type in a pull-to-refresh list. onCreate takes
 * class_type from the Intent and binds the list view. initList then builds a fresh items list and
 * adapter, attaches them, and calls loadAddresses to post getTutorialClassAddress. onSuccess turns
 * each RspMsg entry into a MessageInfo whose title is the address and appends it to items.
 * showState swaps between the list and the hint layouts.
 */
package com.gardedex.home.eschool;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.MessageInfo;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ESchoolTutorialList extends BaseActivity {

	PullToRefreshListView listView;							//上拉刷新列表
	private BaseListAdapter adapter;							//适配器
	ArrayList<MessageInfo> items;										//区域列表
    int page = 1;
    int pageCount = 1;
    /**
     * The default of 1 is overwritten in onCreate by the Intent extra, which is null if the extra
     * is absent.
     */
    String classType = "1";
    
    Handler handler = new TutorialListHandler(this);
	/**
     * 设置页面布局状态
     * 101：数据正常时需显示的布局
     * 102：网络异常时需显示的布局
     * 103：解析失败或网络通畅，请求失败时显示的布局
     * 104：加载进度时需显示的布局
     * 105: 没有数据时需要显示的布局
     * @param type
     */
	void showState(int type){
    	// Both views are hidden first; a type outside 101–105 leaves them both hidden.
    	errorHintView.setVisibility(View.GONE);				//设置页面状态布局消失
    	listView.setVisibility(View.GONE);
    	switch(type){
    	case 101:
    		errorHintView.hideProgress();
    		listView.setVisibility(View.VISIBLE);
    		break;
    	case 102:
    		errorHintView.hideProgress();						//关闭进度
    		errorHintView.showNetworkError(new TutorialListLoadCallback(this));
    		break;
    	case 103:
    		errorHintView.hideProgress();
    		errorHintView.showLoadFailed(new TutorialListReloadCallback(this));
    		break;
    	case 104:
    		errorHintView.showProgress();
    		break;
    	case 105:
    		errorHintView.hideProgress();
    		errorHintView.showEmpty();
    		break;
    	}
    }

	/**
     * view初始化绑定
     */
	private void initViews(){
		bindViews();
		listView = (PullToRefreshListView) findViewById(R.id.base_lv);
		
	}

	/**
     * 绑定列表
     */
	final void initList(){
		initTitleBar("区域选择");

		items = new ArrayList();
		adapter = new TutorialStoryAdapter(this,items,R.layout.story_item);
		listView.setOnRefreshListener(new TutorialListRefreshListener(this));
		// Pulling from either end is enabled; onRefreshComplete in onSuccess ends whichever pull
		// started the load.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		ListView lv = (ListView) listView.getRefreshableView();
        lv.setOnItemClickListener(new TutorialListItemClickListener(this));
		this.registerForContextMenu(lv);
        lv.setAdapter(adapter);	
        
        // The load starts only after the adapter and items exist, because onSuccess appends to
        // that list.
        loadAddresses();
	}
    /**
     * 从网络读取数据
     */
	final void loadAddresses(){
		if(NetWorkCenter.isNetworkAvailable(this)){
			showState(104);
			HashMap params = new HashMap();
			params.put("class_type", classType);
			// classType is the only parameter sent for this action.
			postRequest("EXTutorialClass.ashx", "getTutorialClassAddress", params);
		}else{
			showState(102);
		}
	}
 
    /**
     * 服务器返回成功时回调处理
     * @param msg			解析过的响应消息
     */
	@Override
	public void onSuccess(String msg, String trackingNo){
		// The list is made visible before decoding, and is then replaced by state 103 or 105 if
		// the reply is bad or empty.
		showState(101);
		 try{
			 msg = ResponseDecoder.decode(msg);
	   		 if(msg.equals("ABNORMAL")){
	   			 System.out.println("解析失败");
	   			 showState(103);
	   		 }else{
			 	 JSONObject response = new JSONObject(msg);
			
				 switch(response.getString("RspCod")) {
				
					case "000000":
						JSONArray jsonArray = response.getJSONArray("RspMsg");
						if(jsonArray.length()<1){
							showState(105);
							break;
						}
						for(int i=0; i<jsonArray.length(); i++){
							JSONObject oms = (JSONObject)jsonArray.get(i);
			
							MessageInfo d = new MessageInfo();	
							// Only the class_address of each entry is kept, as the item title.
							d.setTitle(oms.getString("class_address"));
							items.add(d);
						}
						// items is not cleared here; initList is the only place that replaces it.
						adapter.setItems(items);
						adapter.notifyDataSetChanged();
						break;
					default:
						showState(103);
				}
	   		 }
		 	}catch (Exception e){
		 		showState(103);
			}			   
		// Runs after every outcome of onSuccess, failures included, so the pull-to-refresh
		// indicator always stops.
		listView.onRefreshComplete();
	}	
	
   @Override
   protected void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   setContentView(R.layout.activity_base_lv);
	   classType = getIntent().getStringExtra("class_type");
	   // initViews must come before initList because showState and initList both use listView.
	   initViews();
	   //绑定列表
	   initList();
      }

   
}
