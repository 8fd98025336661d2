/*
 * Shows the member's own shop and which action is open to them. onCreate binds the views and calls
 * loadShopInfo, which posts an encoded getShopInfo query for one record. onSuccess then picks one
 * of four layouts: no shop, under review, approved, or rejected. For an existing shop it saves the
 * shop id under the key s_Id in the Info preferences, the key MyShopGoods.onResume reads through
 * preferences. Volley loads the shop picture, and the queue is stopped in onDestroy.
 */
package com.gardedex.my.shop;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.gardedex.callback.RequestCallback;
import com.gardedex.callback.RequestListener;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.AppConfig;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.VolleyImageCache;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyShopInfo extends BaseActivity {

	private LinearLayout mainLayout;
	private TextView nameView, addressView, clickCountView;
	private ImageView imageView;
	private RelativeLayout shopLayout,timeLayout,descLayout,phoneLayout;
	private Button applyButton,intoButton;
	private int page = 1;
	/**
	 * Only one record is requested, since only the first element of RspMsg is read.
	 */
	private String pageCount = "1"; // 每页显示1条
	private RequestQueue mQueue;

	/**
	 * Both views are hidden, then the code picks which one to show; 104 shows only the loading
	 * indicator.
	 */
	void showState(int type) {
		errorHintView.setVisibility(View.GONE);
		mainLayout.setVisibility(View.GONE);
		switch (type) {
		case 101: // 加载成功
			errorHintView.hideLoading();
			mainLayout.setVisibility(View.VISIBLE);
			break;
		case 102: // 无网络
			errorHintView.hideLoading();
			errorHintView.showNoNetwork(new ShopInfoLoadingCallback(this));
			break;
		case 103: // 加载失败
			errorHintView.hideLoading();
			errorHintView.showLoadFailed(new ShopInfoRetryCallback(this));
			break;
		case 104: // 加载中
			errorHintView.showLoading();
			break;
		case 105: // 无数据
			errorHintView.hideLoading();
			errorHintView.showNoData();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取我的店铺信息
	 */
	final void loadShopInfo() {
		initTitleBar("我的店铺");
		if (NetWorkCenter.isNetworkAvailable(this)) {
			showState(104);
			// ShopType_id is sent empty, and the page and page count both come from the fields,
			// which are fixed at 1.
			String jsonString = ResponseDecoder.encode("MID="+memberId+"&ShopType_id=&PAGE="
					+ page + "&PAGECOUNT=" + pageCount);
			ApiRequest apiRequest = new ApiRequest(this);
			apiRequest.setRequestListener((RequestListener) this);
			apiRequest.setRequestCallback((RequestCallback) this);
			apiRequest.post("EXShops.ashx", "getShopInfo", jsonString);
		} else {
			// 无网络
			showState(102);
		}
	}
	
	private void initViews() {
		bindViews();
		intoButton = (Button) findViewById(R.id.myshopinfo_into);
		intoButton.setOnClickListener(new ShopInfoToGoodsListener(this));
		applyButton = (Button) findViewById(R.id.myshopinfo_apply);
		applyButton.setOnClickListener(new ShopInfoToApplyListener(this));
		shopLayout = (RelativeLayout) findViewById(R.id.shopinfo_layout);
		shopLayout.setOnClickListener(new ShopInfoToSellerListener(this));
		timeLayout = (RelativeLayout) findViewById(R.id.shopinfo_layoutTime);
		timeLayout.setVisibility(View.GONE);
		descLayout = (RelativeLayout) findViewById(R.id.shopinfo_layoutContent);
		descLayout.setVisibility(View.GONE);
		phoneLayout = (RelativeLayout) findViewById(R.id.shopinfo_layoutPhone);
		phoneLayout.setVisibility(View.GONE);
		imageView = (ImageView) findViewById(R.id.myshopinfo_img);
		nameView = (TextView) findViewById(R.id.myshopinfo_name);
		addressView = (TextView) findViewById(R.id.myshopinfo_address);
		clickCountView = (TextView) findViewById(R.id.myshopinfo_clickcount);
		mainLayout = (LinearLayout) findViewById(R.id.myshopinfo_layout);
	}

	@Override
	public void onError(com.b.a.b.b statusCode, String response) {
		showState(103);
	}

	@Override
	public void onSuccess(String response, String k) {
		showState(101);
		JSONObject json;
		try {
			String s = ResponseDecoder.decode(response);
			if (s.equals("ABNORMAL")) {
				System.out.println("解析失败");
				showState(103);

			} else {
				try {
					json = new JSONObject(s);
					String rspCod = json.getString("RspCod");
					// Counts is read before the result code is checked. A reply without it throws
					// and ends in the failed state, even when RspCod is not 000000.
					String Counts = json.getString("Counts");
					switch (rspCod) {
					case "000000":
						// A zero count means the member has no shop. The shop row is hidden, the
						// apply button is shown, and placeholders replace the name, address,
						// picture and click count.
						if (Counts.equals("0")) {
							shopLayout.setVisibility(View.GONE);
							applyButton.setVisibility(View.VISIBLE);
							nameView.setText("无");
							addressView.setText("无");
							imageView.setImageResource(R.drawable.takephoto);
							clickCountView.setText("没有点击记录");
							return;
						}
						JSONArray arr = json.getJSONArray("RspMsg");
						JSONObject mobileObj = (JSONObject) arr.get(0);
						String s_Id = mobileObj.getString("s_Id");
						String s_Name = mobileObj.getString("s_Name");
						String s_Address = mobileObj.getString("s_Address");
						String s_Pic = mobileObj.getString("s_Pic");
						String s_CilckCount = mobileObj.getString("s_CilckCount");
						String s_CheckState = mobileObj.getString("s_CheckState");	
						// commit writes synchronously, so the id is stored before the into button
						// is made visible below.
						SharedPreferences.Editor editor = getSharedPreferences("Info", MODE_PRIVATE).edit();
						editor.putString("s_Id", s_Id);
						editor.commit();
						// Check state 0 shows the apply button greyed out and disabled, with the
						// label "正在审核". The shop's name, address, picture and click count are
						// still filled in.
						if (s_CheckState.equals("0")) {
							shopLayout.setVisibility(View.GONE);
							applyButton.setVisibility(View.VISIBLE);
							applyButton.setText("正在审核");
							applyButton.setBackgroundColor(Color.GRAY);
							applyButton.setEnabled(false);
							// 获取RequestQueue
							if (mQueue == null) mQueue = Volley
									.newRequestQueue(getApplicationContext());
							// 获取ImageLoad
							ImageLoader mImageLoader = new ImageLoader(mQueue,
									new VolleyImageCache());
							// 获取ImageListener
							ImageLoader.ImageListener listener = ImageLoader.getImageListener(
									imageView, R.drawable.image_loss,
									R.drawable.image_loss);
							// 加载图片
							mImageLoader.get(AppConfig.IMAGE_BASE_URL + s_Pic, listener);
							nameView.setText(s_Name);
							addressView.setText(s_Address);
							clickCountView.setText("已有" + s_CilckCount + "人浏览");
						}else if(s_CheckState.equals("1")){
							intoButton.setVisibility(View.VISIBLE);
							applyButton.setVisibility(View.GONE);
							if (mQueue == null) mQueue = Volley
									.newRequestQueue(getApplicationContext());
							// 获取ImageLoad
							ImageLoader mImageLoader = new ImageLoader(mQueue,
									new VolleyImageCache());
							// 获取ImageListener
							ImageLoader.ImageListener listener = ImageLoader.getImageListener(
									imageView, R.drawable.image_loss,
									R.drawable.image_loss);
							// 加载图片
							mImageLoader.get(AppConfig.IMAGE_BASE_URL + s_Pic, listener);
							nameView.setText(s_Name);
							addressView.setText(s_Address);
							clickCountView.setText("已有" + s_CilckCount + "人浏览");
						} else {
							shopLayout.setVisibility(View.GONE);
							applyButton.setVisibility(View.VISIBLE);
							applyButton.setBackgroundColor(getResources().getColor(R.color.checked));
							applyButton.setText("申请失败，点击重新申请");
							nameView.setText("无");
							addressView.setText("无");
							clickCountView.setText("无");
						}						
						// Every 000000 reply returns here, so the failed state below is reached
						// only for other result codes or exceptions.
						return;
					default:
					}
				} catch (Exception e) {
				}
				showState(103);
			}
		} catch (Exception e2) {
			showState(103);
		}

	}

	@Override
	protected void onDestroy() {
		// stop halts Volley's dispatchers, so queued picture requests are no longer processed.
		super.onDestroy();
		if (mQueue != null) {
			mQueue.stop();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_shopinfo);
		initViews();
		loadShopInfo();

	}

}
