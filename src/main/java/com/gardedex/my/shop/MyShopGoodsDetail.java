/*
 * Shows one goods record read-only. onCreate takes the goods id from the g_Id extra, binds the
 * views and posts an encoded GID/TYPE query. onSuccess decodes the reply, fills the text views
 * from the first element of RspMsg and then loads the picture with Volley. Both callbacks dismiss
 * loadingDialog first, and failures end in a short failure toast. The request queue is created on
 * the first successful reply and stopped in onDestroy.
 */
package com.gardedex.my.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.gardedex.callback.RequestCallback;
import com.gardedex.callback.RequestListener;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.AppConfig;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.VolleyImageCache;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class MyShopGoodsDetail extends BaseActivity{
	private TextView categoryView,numberView;
	private TextView titleView13,contentView,priceView,timeView;
	private ImageView imageView;
	/**
	 * Holds the picture path from the last successful reply; it stays null until then.
	 */
	String picUrl;
	private RequestQueue mQueue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopgoodsdetail);

		goodsId = getIntent().getStringExtra("g_Id");
		initViews();
		loadDetail();

	}
	private String goodsId;
	private Button buyButton;
	private void initViews() {
		bindViews();
		numberView = (TextView) findViewById(R.id.shopgoodsdetail_number);
		imageView = (ImageView) findViewById(R.id.shopgoodsdetail_img);
		imageView.setOnClickListener(new  ImageClickListener(this));
		titleView13 = (TextView) findViewById(R.id.shopgoodsdetail_title);
		contentView = (TextView) findViewById(R.id.shopgoodsdetail_content);
		categoryView = (TextView) findViewById(R.id.shopgoodsdetail_clickcount);
		priceView = (TextView) findViewById(R.id.shopgoodsdetail_price);
		timeView = (TextView) findViewById(R.id.shopgoodsdetail_time);
		buyButton = (Button) findViewById(R.id.shopgoodsdetail_buy);
		// The buy button from the layout is hidden unconditionally on this screen.
		buyButton.setVisibility(View.GONE);
	}
	private void loadDetail() {
		initTitleBar("商品详情");
		showLoading();
		// The whole query string is encoded by ResponseDecoder.encode before posting. goodsId is
		// inserted as-is, so a missing extra becomes GID=null.
		String jsonString = ResponseDecoder.encode("GID="+goodsId+"&TYPE=1");
		ApiRequest apiRequest = new ApiRequest(this);
		// These casts require the activity to implement both callback interfaces; otherwise
		// loadDetail throws ClassCastException.
		apiRequest.setRequestListener((RequestListener) this);
		apiRequest.setRequestCallback((RequestCallback) this);
		apiRequest.post("EXShops.ashx", "getDetailInfo", jsonString);
	}
	@Override
	public void onError(com.b.a.b.b statusCode, String response) {
		loadingDialog.dismiss();
		Toast.makeText(this, R.string.failure, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String response, String method) {
		loadingDialog.dismiss();
		JSONObject json;
		try {
			String s = ResponseDecoder.decode(response);
			if (s.equals("ABNORMAL")) {
				System.out.println("解析失败");
				Toast.makeText(this, R.string.failure, Toast.LENGTH_SHORT).show();

			} else {
				try {
					json = new JSONObject(s);
					String rspCod = json.getString("RspCod");
					switch (rspCod) {
					case "000000":
						JSONArray arr = json.getJSONArray("RspMsg");
						// Only the first element is used; an empty array throws and falls to the
						// failure toast.
						JSONObject mobileObj = (JSONObject) arr.get(0);
						String title = mobileObj.getString("G_Name");
						String content = mobileObj.getString("G_Content");
						
						// Only the first eight characters of G_Time are shown. A shorter value
						// makes substring throw, which also ends in the failure toast.
						String time = mobileObj.getString("G_Time").substring(0, 8);
						String price = mobileObj.getString("G_Price");
						picUrl = mobileObj.getString("G_Pic");
						String click = mobileObj.getString("G_CilckCount");
						String num = mobileObj.getString("G_Number");
						
						titleView13.setText(title);
						contentView.setText(content);
						// An empty click count is shown as zero viewers rather than a blank
						// number.
						if("".equals(click)){
							categoryView.setText("已有0人浏览");
						}else{
							categoryView.setText("已有"+click+"人浏览");
						}
						priceView.setText(price+"元");
						numberView.setText("库存"+num);
						timeView.setText("发布于"+time);
						// 获取RequestQueue  
				        if (mQueue == null) {
				        	mQueue = Volley.newRequestQueue(getApplicationContext());
				        }
				        // 获取ImageLoad  
				        ImageLoader mImageLoader = new ImageLoader(mQueue, new VolleyImageCache());  
				        // 获取ImageListener  
				        ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView, R.drawable.image_loss, R.drawable.image_loss);  
				        // 加载图片  
				        mImageLoader.get(AppConfig.IMAGE_BASE_URL+picUrl, listener);  
					default:
					}
				} catch (Exception e) {
					Toast.makeText(this, R.string.failure, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}
}
