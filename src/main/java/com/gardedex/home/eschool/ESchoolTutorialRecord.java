/*
 * Shows enrollment records in a pull-to-refresh list, one page at a time. onCreate binds the list
 * and sets the title. onResume calls initList, which builds a new items list and adapter and then
 * calls loadRecords to post getEnrollRecord with the page number and page size. onSuccess reads
 * RspCod, maxpageCount and maxpage, maps each RspMsg entry into an OrderDetail appended to items,
 * and stores maxpage in maxPage. Parse failures and non-success codes show the load-failed layout.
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ESchoolTutorialRecord extends BaseActivity {
	/**
	 *托班报名记录
	 */
	  PullToRefreshListView listView;							//上拉刷新列表
	  /**
	   * This list is replaced again in initList, so every onResume starts from an empty list.
	   */
	  ArrayList items = new ArrayList();							//报名记录列表
	  private BaseListAdapter adapter;						//适配器
		
	  int page = 1;
	  /**
	   * Sent as the PAGECOUNT parameter.
	   */
	  private String  pageSize="10";
	  /**
	   * Set from the maxpage field of a successful reply.
	   */
	  int maxPage = 1;

      Handler handler = new RecordHandler(this);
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
      	errorHintView.setVisibility(View.GONE);				//设置页面状态布局消失
      	listView.setVisibility(View.GONE);

      	switch(type){
      	case 101:
      		errorHintView.hideProgress();
      		listView.setVisibility(View.VISIBLE);
      		break;
      	case 102:
      		errorHintView.hideProgress();						//关闭进度
      		errorHintView.showNetworkError(new RecordLoadCallback(this));
      		break;
      	case 103:
      		errorHintView.hideProgress();
      		errorHintView.showLoadFailed(new RecordReloadCallback(this));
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
  	 private void initViews() {
  		 bindViews();
  		listView = (PullToRefreshListView) findViewById(R.id.base_lv);
  	}
  	/** 
       * 绑定列表
       */
  	final void initList(){
  		items = new ArrayList();
		adapter = new TutorialRecordAdapter(this,items,R.layout.eschool_turorisl_record);
		listView.setOnRefreshListener(new RecordRefreshListener(this));
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		ListView lv = (ListView) listView.getRefreshableView();
        lv.setOnItemClickListener(new RecordItemClickListener(this));
		this.registerForContextMenu(lv);
        lv.setAdapter(adapter);	
        
        loadRecords();
  	}
  	/**
       * 从网络读取数据
       */
  	final void loadRecords(){
  		if(NetWorkCenter.isNetworkAvailable(this)){
  			showState(104);

  			HashMap params = new HashMap();
  	        String[] orderedParams = {"class_id", "m_id", "PAGE", "PAGECOUNT"};
  	        // class_id and m_id are sent as empty strings; only PAGE and PAGECOUNT vary.
  	        params.put("class_id", "");
			params.put("m_id", "");
  	        // page is sent as text, so page 1 becomes "1".
  	        params.put("PAGE", String.valueOf(page));
  	        params.put("PAGECOUNT", pageSize);
  	       postRequestOrdered("EXTutorialClass.ashx", "getEnrollRecord", params, orderedParams);	
  	
  		}else{
  			showState(102);
  		}
  	}
  	
  	@Override
	public void onSuccess(String msg, String trackingNo) {
		showState(101);
		try{
			msg = ResponseDecoder.decode(msg);
	   		if(msg.equals("ABNORMAL")){
	   			 System.out.println("解析失败");
	   			 showState(103);
	   		}else{
	   			try{
				 	JSONObject response = new JSONObject(msg);
					 String rspCod = response.getString("RspCod");
					 // All three fields are read before the switch. A reply missing maxpageCount
					 // or maxpage therefore throws and shows 103, even when its RspCod is 000000.
					 String maxpageCount = response.getString("maxpageCount");
					 int tempmaxpage =  response.getInt("maxpage");
					 switch(rspCod) {
						case "000000":		
							// A maxpageCount of "0" shows the empty layout without reading RspMsg.
							if(maxpageCount.equals("0")){
								showState(105);
								break;
							}
							JSONArray jsonArray = response.getJSONArray("RspMsg");
	
							for(int i=0; i<jsonArray.length(); i++){
								OrderDetail entity = new OrderDetail();
								JSONObject ojb = (JSONObject)jsonArray.get(i);
								// OrderDetail fields are reused as display slots. The ward's name
								// goes into update time, gender and grade joined by a carriage
								// return into refund status, the custodian into invoice title, the
								// phone into invoice type and the ancestral home into goods id.
								entity.setUpdateTime("被监护人：" + ojb.getString("name"));
								entity.setRefundStatus(ojb.getString("gender") + "\r" +
										ojb.getString("grade"));
								entity.setInvoiceTitle("监护人：" + ojb.getString("custodian"));
								entity.setInvoiceType(ojb.getString("custodianPhone"));
								entity.setGoodsId(ojb.getString("ancestralHome"));
								items.add(entity);
							}
							// maxPage is assigned only after every row has parsed. If an entry
							// fails, maxPage keeps its earlier value, while the rows already
							// appended stay in items.
							maxPage = tempmaxpage;
							adapter.setItems(items);
							adapter.notifyDataSetChanged();
							break;
						default:
							showState(103);
					}
				}catch (Exception e){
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
        initViews();
        initTitleBar("报名记录");

      }
    
       @Override
    protected void onResume() {
    	super.onResume();
    	//加载条目
       	initList();
    }
}
