/*
 * Shows one goods item: it requests its details, fills the views and lets the user pick a quantity
 * and buy. onCreate binds the views and calls loadData. The request answers through onError or
 * onSuccess, and both pick a screen state with showState. The helper listeners read and write the
 * package-visible fields buyCount, goodsNumber, priceView, goodsPic, shopIndex and shopId.
 * onDestroy stops the image queue and resets the cart item's count.
 */
package com.gardedex.home.venture;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;
import com.gardedex.callback.ErrorListener;
import com.gardedex.callback.ResponseListener;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.GlobalData;
import com.gardedex.model.GoodsItem;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.AppConfig;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.VolleyImageCache;
import com.gardedex.view.AddAndSubView;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopGoodsDetail extends BaseActivity{

	/**
	 * Read from the "A" extra; 2 hides the buy controls, any other value shows them.
	 */
	private int type = 0;
	String goodsPic,goodsNumber,shopIndex,shopId;
	private String goodsId,goodsName,goodsPrice,goodsContent,goodsClickCount;
	private TextView titleView8,contentView,numberView,clickCountView;
	TextView priceView;
	/**
	 * The quantity as text, kept by BuyCountListener; it starts at "0", so buying before using the
	 * stepper is refused.
	 */
	String buyCount = "0";
	private LinearLayout layout,buyLayout;
	private ImageView imageView;
	private Button buyButton;
	/**
	 * Created on the first image load and stopped in onDestroy.
	 */
	private RequestQueue mQueue;
	
	/**
	 * Also the entry point for both retry listeners, so it rereads the intent extras each time.
	 */
	final void loadData(){
     	initTitleBar("商品详情");
     	goodsId = getIntent().getStringExtra("g_Id");
     	shopId = getIntent().getStringExtra("s_Id");
     	shopIndex = getIntent().getStringExtra("shopIndex");
     	if(NetWorkCenter.isNetworkAvailable(ShopGoodsDetail.this)){
     		
     		showState(104);
     		
     		// TYPE=1 asks for goods details; ShopInfoDetail sends TYPE 0 for a shop.
     		String inputStr = "GID="+goodsId+"&TYPE=1";
    		inputStr = ResponseDecoder.encode(inputStr);		
    		
    		ApiRequest request = new ApiRequest(ShopGoodsDetail.this);
    		request.setErrorListener((ErrorListener)this);
    		request.setResponseListener((ResponseListener)this);
    		request.send("EXShops.ashx", "getDetailInfo", inputStr);
     		
     	}
     	else
     		showState(102);
     		
     }
	
	/**
	 * Every call first hides the error view and the content. Then only the part for the given code
	 * is shown: 101 content, 102 network error, 103 server error, 104 loading, 105 empty. An
	 * unknown code leaves both hidden.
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
			errorHintView.showNetworkError(new GoodsRetryListener(this));
			break;
		case 103: //服务器错误界面
			errorHintView.hideLoading();
			errorHintView.showServerError(new GoodsReloadListener(this));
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
				// Only the code "000000" fills the views; any other code goes to state 103.
				switch(rspCod){
				
				case "000000":
				        	
				    JSONArray jsonArray = json.getJSONArray("RspMsg");
				            
				    // Only the first element is read; an empty array throws here and ends in state
				    // 103.
				    JSONObject jo = (JSONObject) jsonArray.get(0);
				    	    
				    goodsName = jo.getString("G_Name");
				    goodsContent = jo.getString("G_Content");
				    goodsNumber = jo.getString("G_Number");
				    goodsPic = jo.getString("G_Pic");
				    goodsClickCount = jo.getString("G_CilckCount");
				    goodsPrice = jo.getString("G_Price");
					
					titleView8.setText(goodsName);
					contentView.setText(goodsContent);
					clickCountView.setText("已有"+goodsClickCount+"人浏览");
					// Blank or "null" stock becomes "0", so BuyClickListener can parse it. For
					// example, a value of " null " trims to "null" and shows 库存0.
					if(!"".equals(goodsNumber.trim())&&!"null".equals(goodsNumber.trim()))
						numberView.setText("库存"+goodsNumber);
					else{
						goodsNumber = "0";
						numberView.setText("库存"+0);
					}
					// A blank price shows "0元", the text BuyClickListener refuses.
					if(!"".equals(goodsPrice.trim())&&!"null".equals(goodsPrice.trim()))
					 priceView.setText(goodsPrice+"元");
					else
					priceView.setText(0+"元");
					if(mQueue == null)
						mQueue = Volley.newRequestQueue(getApplicationContext());
					ImageLoader imageLoader = new ImageLoader(mQueue, new VolleyImageCache());
					// The same placeholder is used while loading and on failure.
					ImageListener listener = ImageLoader.getImageListener(imageView, R.drawable.image_loss, R.drawable.image_loss);
					imageLoader.get(AppConfig.imageUrl + goodsPic, listener);
					break;
				    default:
				    	showState(103);
				    }
				
			    }
			    catch (Exception e) {
				showState(103);
			    }
			}
		} 
		catch (Exception e) {
			showState(103);
		}
	
		
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) { 
	
	 super.onCreate(savedInstanceState);
	 setContentView(R.layout.shopgoodsdetail);
	 type = getIntent().getIntExtra("A", 0);
	 initViews();
	 if(type==2){
	     buyLayout.setVisibility(View.GONE);
	     buyButton.setVisibility(View.GONE);
	 }
	 else{
	     buyLayout.setVisibility(View.VISIBLE);
	     buyButton.setVisibility(View.VISIBLE);    
	 }
	 loadData();
	
    }



	private void initViews() {
		 bindViews();
		 layout = (LinearLayout)findViewById(R.id.layout);
		 
		 numberView = (TextView)findViewById(R.id.shopgoodsdetail_number);
		 
		 buyLayout = (LinearLayout)findViewById(R.id.shopgoodsdetail_buyLayout);
		 AddAndSubView view = new AddAndSubView(ShopGoodsDetail.this);
		 buyLayout.addView(view);
		 view.setOnItemChangeListener(new BuyCountListener(this));
		 imageView=(ImageView)findViewById(R.id.shopgoodsdetail_img);
		 imageView.setOnClickListener(new ImageClickListener(this));
		 
		 titleView8 = (TextView)findViewById(R.id.shopgoodsdetail_title);
		 contentView = (TextView)findViewById(R.id.shopgoodsdetail_content);
		 clickCountView = (TextView)findViewById(R.id.shopgoodsdetail_clickcount);
		 priceView = (TextView)findViewById(R.id.shopgoodsdetail_price);
		
		 buyButton = (Button)findViewById(R.id.shopgoodsdetail_buy);
		 buyButton.setOnClickListener(new BuyClickListener(this));
		
	}

	@Override
	protected void onDestroy() {
		 super.onDestroy();
		 if(mQueue != null)
		     mQueue.stop();
		 // The cart item at shopIndex is set back to a count of 1 when any cart items exist.
		 // shopIndex must be numeric then.
		 if(GlobalData.cartItems.size()>0)
		     ((GoodsItem)GlobalData.cartItems.get(Integer.valueOf(shopIndex))).setStockCount(1);
	}
}
