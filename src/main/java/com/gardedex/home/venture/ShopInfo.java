/*
 * Lists the shops of one shop type as a pull-to-refresh list, ten per page. onCreate reads the
 * title and type from the intent and calls loadData, which builds the list and adapter and then
 * calls requestData. Each onSuccess appends the page's rows to shopList and works out pageCount.
 * ShopInfoRefreshListener changes page and shopList and calls requestData again, and
 * ShopInfoHandler ends a pull-up that found no more pages.
 */
package com.gardedex.home.venture;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.gardedex.adapter.ShopGoodsAdapter;
import com.gardedex.callback.ErrorListener;
import com.gardedex.callback.ResponseListener;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.GoodsItem;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopInfo extends BaseActivity{

	 /**
	  * Rows added by all the pages so far; replaced by a pull-down refresh.
	  */
	 ArrayList shopList = new ArrayList();
	 private ShopGoodsAdapter adapter;
	 int page = 1;
	 private String pageSize = "10";
	 /**
	  * Highest page number, recomputed from the server's total on each success; pull-up stops past
	  * it.
	  */
	 int pageCount = 1;
	 private String shopTypeId = "1";
	 private String title;
	 PullToRefreshListView listView;
	 Handler handler = new ShopInfoHandler(this);
	 	
	 /**
	  * Same scheme as the goods detail screen: everything is hidden, then only the view for the
	  * code is shown.
	  */
	 void showState(int stateCode){
			errorHintView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			
			switch(stateCode){
			
			case 101: //加载成功
				errorHintView.hideLoading();
				listView.setVisibility(View.VISIBLE);
				break;
			case 102: //网络不给力界面
				errorHintView.hideLoading();
				errorHintView.showNetworkError(new ShopInfoRetryListener(this));
				break;
			case 103: //服务器错误界面
				errorHintView.hideLoading();
				errorHintView.showServerError(new ShopInfoReloadListener(this));
				break;
			case 104: //连接中界面
				errorHintView.showLoading();
				break;
			case 105://数据为空的情况
				errorHintView.hideLoading();
				errorHintView.showEmpty();
				break;
		   }
			
		}

	private void initViews() {
		 bindViews();
	        listView=(PullToRefreshListView)findViewById(R.id.base_lv);
		 publishButton.setVisibility(View.VISIBLE);
		 publishButton.setText("我的订单");
		 publishButton.setOnClickListener(new ShopInfoOrderClickListener(this));
		
	}

	/**
	 * Also run by both retry listeners. It starts a new empty list and adapter, but page keeps its
	 * value, so a retry requests the current page again.
	 */
	final void loadData(){
		initTitleBar(title);

        shopList=new ArrayList();

		 adapter = new ShopGoodsAdapter(this,shopList);

		listView.setOnRefreshListener(new ShopInfoRefreshListener(this));
		// 同时支持下拉刷新和上拉加载
		listView.setMode(Mode.BOTH);
		
		ListView actualListView = (ListView) listView.k();

		actualListView.setOnItemClickListener(new ShopItemClickListener(this));
		registerForContextMenu(actualListView);
		actualListView.setAdapter(adapter);


		requestData();
	}
	
	final void requestData(){
		if(NetWorkCenter.isNetworkAvailable(this)){
		    
		    showState(104);
		    // MID is sent empty; the page number and size go in the same encoded query string.
		    String inputStr = "MID=&ShopType_id="+shopTypeId+"&PAGE="+page+"&PAGECOUNT="+pageSize;
		    inputStr = ResponseDecoder.encode(inputStr);

		    ApiRequest request = new ApiRequest(ShopInfo.this);
		    request.setErrorListener((ErrorListener)this);
		    request.setResponseListener((ResponseListener)this);

		    request.send("EXShops.ashx", "getShopInfo", inputStr);
		    
		}
		else
			showState(102);

		
	}

	@Override
	public void onError(com.b.a.b.b error, String tag) {
		
		showState(103);
		
	}

	@Override
	public void onSuccess(String response, String tag) {
		showState(101);

				try {
				    String responseStr = ResponseDecoder.decode(response);
				    if(responseStr.equals("ABNORMAL")){
					System.out.println("解析失败");
					showState(103);
					
				    }
				    else{
					try {
					    JSONObject json = new JSONObject(responseStr);
					    String rspCod = json.getString("RspCod");
					    String counts = json.getString("Counts");
					    
					    switch(rspCod){
					    
					    case "000000":
						
						// A total of "0" shows the empty state and adds no rows.
						if(counts.equals("0")){
						    showState(105);
						    break;
						}
						    JSONArray jsonArray = json.getJSONArray("RspMsg");
						    for(int i=0;i<jsonArray.length();i++){
						            GoodsItem item = new GoodsItem(); 
							    JSONObject jo = (JSONObject) jsonArray.get(i);
							
							    String shopGoodsId = jo.getString("s_Id");
							    String shopGoodsAddress = jo.getString("s_Address");
							    String shopGoodsPic = jo.getString("s_Pic");
							    String shopGoodsName = jo.getString("s_Name");
							    
							    String shopGoodsLinkMan = jo.getString("m_NickName");
							    String shopGoodsClickCount = jo.getString("s_CilckCount");
							    
						            // The GoodsItem setters are reused for shop fields, so the
						            // adapter has to read each field through the matching getter.
						            item.setOwnerName("已有"+shopGoodsClickCount+"人浏览");
							    item.setGoodsId(shopGoodsId);
							    item.setDetailUrl(shopGoodsAddress);
							    item.setShopName(shopGoodsPic);//图片url
							    item.setThumbnail(shopGoodsName);//商品名称
							    item.setBrand(shopGoodsLinkMan);//联系人姓名
							    
							    shopList.add(item);
						    }
						    
						    // pageCount is the total divided by the page size, rounded up. With a
						    // size of 10, a total of 23 gives 2 with a remainder, so 3 pages; a
						    // total of 20 gives exactly 2.
						    int maxCount = Integer.parseInt(pageSize);

						    if(Integer.parseInt(counts)%maxCount == 0){
							pageCount = Integer.parseInt(counts)/maxCount;
						    }
						    else{
							   pageCount = Integer.parseInt(counts)/maxCount+1; 
						    }
						
						    // The adapter is given shopList again because a pull-down refresh
						    // replaces it with a new list.
						    adapter.setItems(shopList);		
						    adapter.notifyDataSetChanged();
						    
						    break;
					    default:
						showState(103);
					    }
					    }
					    catch (Exception e) {
						showState(103);
					    }
				    }
				} catch (Exception e) {
				    showState(103);
				}
				// Runs after every outcome, including the error branches.
				listView.q();
		}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	 super.onCreate(savedInstanceState);
	 setContentView(R.layout.activity_base_lv);
	 title = getIntent().getStringExtra("title");
		shopTypeId = getIntent().getStringExtra("ShopType_id");
	 initViews();
	 loadData();
	}

}
