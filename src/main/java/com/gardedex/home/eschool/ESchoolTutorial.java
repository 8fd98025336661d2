/*
 * Shows the tutoring-class categories in a grid. onCreate binds the views first, and then
 * loadClasses checks connectivity, shows the progress state and sends one request for the class
 * types. The request names this activity as both its response listener and its error listener, so
 * the reply comes back to onSuccess or onError. Those two methods switch the page between the
 * state layouts listed for showState. On success, each RspMsg entry becomes an OrderDetail that is
 * appended to items, the same list the grid adapter was built with.
 */
package com.gardedex.home.eschool;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.b.a.b.b;
import com.gardedex.adapter.TutorialAdapter;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.listener.ErrorListener;
import com.gardedex.listener.ResponseListener;
import com.gardedex.model.OrderDetail;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ESchoolTutorial extends BaseActivity {

	private View imageLayout;					//图片布局
	private GridView gridView;							//gridview对象
	private TutorialAdapter adapter;					//适配器
	ArrayList<OrderDetail> items;
    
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
    	// Both the hint view and the grid are hidden first, so each case only reveals what it
    	// needs; a type outside 101–105 leaves both hidden.
    	errorHintView.setVisibility(View.GONE);				//设置页面状态布局消失
    	gridView.setVisibility(View.GONE);
    	switch(type){
    	case 101:
    		errorHintView.hideProgress();
    		gridView.setVisibility(View.VISIBLE);
    		break;
    	case 102:
    		errorHintView.hideProgress();						//关闭进度
    		errorHintView.showNetworkError(new TutorialLoadCallback(this));
    		break;
    	case 103:
    		errorHintView.hideProgress();
    		errorHintView.showLoadFailed(new TutorialReloadCallback(this));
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
     * 初始化相关控件
     */
	private void initViews() {
		bindViews(); 
		imageLayout = super.findViewById(R.id.image_layout);
		imageLayout.setVisibility(View.GONE);
		
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setOnItemClickListener(new TutorialItemClickListener(this));
	}
	/**
	 * 读取托班分类
	 */
	final void loadClasses(){
		//设置标题
		initTitleBar("托班");
		//判断网络
		if(NetWorkCenter.isNetworkAvailable(this)){
			// Progress is shown before the request goes out; the reply arrives later in onSuccess
			// or onError.
			showState(104);

			ApiRequest apiRequest = new ApiRequest(this);
			apiRequest.setErrorListener((ErrorListener)this);
			apiRequest.setResponseListener((ResponseListener)this);
			
			// getTutorialClassType is sent with an empty parameter string.
			apiRequest.request("EXTutorialClass.ashx", "getTutorialClassType", "");
			
			// items and the adapter are created here, and onSuccess appends to this same list.
			items = new ArrayList();
			items = new ArrayList();
	 		adapter = new TutorialAdapter(this,items);
	 		gridView.setAdapter(adapter);
		}else{
			showState(102);
		}
	}
	/**
     * 网络连接失败时回调处理
     * @param error			错误信息
     * @param msg			错误信息
     */
	@Override
	public void onError(b error, String msg) {
		showState(103);
	}
	/**
     * 服务器返回成功时回调处理
     * @param msg			解析过的响应消息
     */
	@Override
	public void onSuccess(String msg, String trackingNo) {
		// The grid is made visible before decoding, and is then replaced by state 103 or 105 if
		// the reply is bad or empty.
		showState(101);

		 try{
			 msg = ResponseDecoder.decode(msg);
	   		 // When the decoder returns "ABNORMAL", the load-failed state replaces the grid.
	   		 if(msg.equals("ABNORMAL")){
	   			 System.out.println("解析失败");
	   			 showState(103);
	   		 }else{
			 	 JSONObject response = new JSONObject(msg);
			
				 // Only RspCod 000000 fills the grid, and any other code shows the load-failed
				 // layout. A missing RspCod key makes getString throw, which the catch also turns
				 // into 103.
				 switch(response.getString("RspCod")) {
				
					case "000000":
						JSONArray jsonArray = response.getJSONArray("RspMsg");
						// An empty RspMsg array shows the empty layout instead of an empty grid.
						if(jsonArray.length()<1){
							showState(105);
							break;
						}
						for(int i=0; i<jsonArray.length(); i++){
							JSONObject oms = (JSONObject)jsonArray.get(i);
			
							OrderDetail d = new OrderDetail();	
							// OrderDetail serves as a holder here: ct_name is stored as ship
							// status and class_type as goods name.
							d.setShipStatus(oms.getString("ct_name"));
							d.setGoodsName(oms.getString("class_type"));
							items.add(d);
						}
						// The adapter was built on this same items list, so the appended rows only
						// need a change notification.
						adapter.notifyDataSetChanged();
						break;
					default:
						showState(103);
				}
	   		 }
		 	}catch (Exception e){
		 		// Any decoding, parsing or missing-key error ends in the load-failed layout.
		 		showState(103);
			}			   
	}

	@Override
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_gridview);
		 // initViews must run first because loadClasses and showState both use gridView.
		 initViews();
		 loadClasses();
	}
}
