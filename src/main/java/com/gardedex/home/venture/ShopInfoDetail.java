/*
 * Shows one shop's introduction from its "s_Id" extra and offers a button to its goods list.
 * loadData posts an ordered request, and the answer arrives in onError or onSuccess. Those call
 * showState, which swaps between content, loading and error views. The enter button stays in the
 * layout's initial state until the first successful response makes it visible.
 */
package com.gardedex.home.venture;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.AppConfig;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.VolleyImageCache;
import com.gardedex.util.ImageRequests;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopInfoDetail extends BaseActivity{

	private String shopId;
	private ImageView imageView;
	private Button intoButton,applyButton;
	private TextView nameView,addressView,timeView,phoneView,contentView,clickCountView;
	private RelativeLayout rootLayout;
	private LinearLayout layout;

	final void loadData(){
     	initTitleBar("店铺介绍");
     	if(NetWorkCenter.isNetworkAvailable(ShopInfoDetail.this)){
     		
     		showState(104);
     		
     		HashMap<String,String> inputStr = new HashMap<String, String>();
     		// The keys are posted in this order, GID first and then TYPE.
     		String[] inputStrOrder = {"GID","TYPE"};
		
     		inputStr.put("GID", shopId);
     		// TYPE "0" asks for shop details, where the goods screen sends 1.
     		inputStr.put("TYPE", "0");
     		postRequestOrdered("EXShops.ashx", "getDetailInfo", inputStr, inputStrOrder);
     		
     	}
     	else
     		showState(102);
     		
     }
	
	/**
	 * Same codes as the other screens. The retry actions here are ShopInfoDetailLoader for network
	 * errors and ShopInfoDetailReloader for server errors.
	 */
	void showState(int stateCode){
		errorHintView.setVisibility(View.GONE);
		layout.setVisibility(View.GONE);
		
		switch(stateCode){
		
		case 101: //加载成功
			errorHintView.hideLoading();
			layout.setVisibility(View.VISIBLE);
			break;
		case 102: //网络不给力界面
			errorHintView.hideLoading();
			errorHintView.showNetworkError(new ShopInfoDetailLoader(this));
			break;
		case 103: //服务器错误界面
			errorHintView.hideLoading();
			errorHintView.showServerError(new ShopInfoDetailReloader(this));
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
    
    @Override
    protected void onCreate(Bundle savedInstanceState) { 
	
	 super.onCreate(savedInstanceState);
	 setContentView(R.layout.my_shopinfo);
	 shopId = getIntent().getStringExtra("s_Id");
	 initViews();
	 loadData();
    }
    
	private void initViews() {
		 bindViews();
		 layout = (LinearLayout)findViewById(R.id.myshopinfo_layout);
		 intoButton = (Button)findViewById(R.id.myshopinfo_into);
		 intoButton.setOnClickListener(new ShopGoodsClickListener(this));
		 applyButton = (Button)findViewById(R.id.myshopinfo_apply);
		 // The apply button and the outer shop layout are always hidden on this screen.
		 applyButton.setVisibility(View.GONE);
		 rootLayout = (RelativeLayout)findViewById(R.id.shopinfo_layout);
		 rootLayout.setVisibility(View.GONE);
		 imageView = (ImageView)findViewById(R.id.myshopinfo_img);
		 
		 nameView = (TextView)findViewById(R.id.myshopinfo_name);
		 addressView = (TextView)findViewById(R.id.myshopinfo_address);
		 timeView = (TextView)findViewById(R.id.myshopinfo_time);
		 phoneView = (TextView)findViewById(R.id.myshopinfo_phone);
		 contentView = (TextView)findViewById(R.id.myshopinfo_content);
		 clickCountView = (TextView)findViewById(R.id.myshopinfo_clickcount);
	}


	@Override
	public void onError(com.b.a.b.b error, String tag) {
	 showState(103);
		
	}

	@Override
	public void onSuccess(String response, String tag) {
		
		// The content is shown before parsing. An ABNORMAL decode, parse errors and other codes
		// switch to 103.
		showState(101);
		
		try {
			String result = ResponseDecoder.decode(response);
		
			if(result.equals("ABNORMAL")){
			    System.out.println("解析失败");
			    showState(103);
			}
			else{
			    try {
				JSONObject json = new JSONObject(result);
				String rspCod = json.getString("RspCod");
				// Only "000000" fills the views; any other code shows state 103.
				switch(rspCod){
				
				case "000000":
						    
				    JSONArray jsonArray = json.getJSONArray("RspMsg");
				    
				    intoButton.setVisibility(View.VISIBLE);
				    
				    // Only the first shop in RspMsg is used.
				    JSONObject jo = (JSONObject) jsonArray.get(0);
					    
				    String shopName = jo.getString("S_Name");
				    String shopContent = jo.getString("S_Content");
				    String shopTime = jo.getString("S_Time");
				    String shopAddress = jo.getString("S_Addres");
				    String shopPhone = jo.getString("S_Phone");
				    String shopImage = jo.getString("S_Pic");
				    String shopClickCount = jo.getString("S_CilckCount");
					    
				    // Keeps the first eight characters; a shorter value throws, and the inner
				    // catch turns that into state 103.
				    shopTime = shopTime.substring(0, 8);
					    
				    nameView.setText(shopName);
				    addressView.setText(shopAddress);
				    timeView.setText(shopTime);
				    clickCountView.setText("已有"+shopClickCount+"人浏览");
				    phoneView.setText(shopPhone);
				    contentView.setText(shopContent);
					    
				    // The image request queue comes from ImageRequests, unlike the goods screen,
				    // which makes its own.
				    ImageLoader imageLoader = new ImageLoader(ImageRequests.queue(getApplicationContext()), new VolleyImageCache());
				    ImageListener listener = ImageLoader.getImageListener(imageView, R.drawable.image_loss, R.drawable.image_loss);
				    imageLoader.get(AppConfig.imageUrl + shopImage, listener);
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
	
		
	}
	

}
