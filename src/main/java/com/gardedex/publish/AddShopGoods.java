/*
 * Publishes a shop product with a name, description, price, stock, remark and one picture.
 * Clicking the image view starts picking through ShopGoodsPickListener. onActivityResult turns a
 * result for code 100, 101 or 102 into photoBitmap and shows it. Camera and gallery images are
 * first shrunk by compressBitmap. submitGoods requires every text field except remark, plus the
 * bitmap. It then sends the picture as an encoded string together with the seller id that onCreate
 * reads from storage under "s_Id". onSuccess closes the screen on "000000" and otherwise shows the
 * tishi toast.
 */
package com.gardedex.publish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.gardedex.callback.ErrorListener;
import com.gardedex.callback.ResponseListener;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 店铺商品发布
 */
public class AddShopGoods extends BaseActivity {

	/**
	 * 店铺商品名称
	 */
	private EditText nameInput;
	/**
	 * 店铺商品描述
	 */
	private EditText contentInput;
	/**
	 * 店铺商品价格
	 */
	private EditText priceInput;
	/**
	 * 店铺商品库存
	 */
	private EditText stockInput;
	/**
	 * 店铺商品备注
	 */
	private EditText remarkInput;
	/**
	 * 提交按钮
	 */
	private Button publishButton7;
	/**
	 * 店铺商品图片
	 */
	private ImageView photoView;
	String shopId;
	/**
	 * 全局的Uri
	 */
	Uri photoUri = null;
	/**
	 * 店铺的id
	 */
	private String sellerId = "";
	/**
	 * 图片
	 */
	private Bitmap photoBitmap = null;
	/**
	 * 请求数据
	 */
	private String requestData = "";
	String[] items = { "拍照", "从手机相册里选择" };

	private void initViews() {
		bindViews();
		nameInput = (EditText) findViewById(R.id.addshopgoods_name);
		nameInput.setHint("一句话描述下你要发布的商品");
		contentInput = (EditText) findViewById(R.id.addshopgoods_content);
		contentInput.setHint("补充一下宝贝的具体特点吧");

		photoView = (ImageView) findViewById(R.id.addshopgoods_img);
		photoView.setOnClickListener(new ShopGoodsPickListener(this));

		priceInput = (EditText) findViewById(R.id.addshopgoods_price);
		priceInput.setHint("价格");
		stockInput = (EditText) findViewById(R.id.addshopgoods_num);
		stockInput.setHint("库存");

		remarkInput = (EditText) findViewById(R.id.addshopgoods_remark);

		publishButton7 = (Button) findViewById(R.id.addshopgods_offer);
		publishButton7.setOnClickListener(new ShopGoodsSubmitListener(this));
	}

	/**
	 * 提交商品信息
	 */
	final void submitGoods() {
		String name = nameInput.getText().toString();
		String content = contentInput.getText().toString();
		String price = priceInput.getText().toString();
		String stock = stockInput.getText().toString();
		String remark = remarkInput.getText().toString();
		// Remark may be empty. Every other field needs non-blank text, and a picture must be
		// loaded.
		if ("".equals(name.trim()) || "".equals(content.trim())
				|| photoBitmap == null || price.trim().equals("")
				|| stock.trim().equals("")) {
			Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
		} else {
			showLoading();
			try {
				// The bitmap becomes a string through ResponseDecoder.bitmapToString and is
				// URL-encoded as UTF-8 before it is joined with the other fields.
				requestData = "SID=" + sellerId + "&G_Name=" + name
						+ "&G_Content=" + content + "&G_Pic="
						+ URLEncoder.encode(ResponseDecoder.bitmapToString(photoBitmap), "UTF-8") 
						+ "&Remark=" + remark + "&G_Price=" + price + "&G_Num="
						+ stock;
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}

			// The whole request string is encoded once after it is built, the same way as on the
			// other publish screens.
			requestData = ResponseDecoder.encodeRequest(requestData);
			ApiRequest request = new ApiRequest(this);
			request.setErrorListener((ErrorListener) this);
			request.setResponseListener((ResponseListener) this);
			request.sendRequest("EXShops.ashx", "addShopGoodsInfo", requestData);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A result that is not OK, such as a cancelled camera, shows a cancel toast and leaves
		// photoBitmap and photoUri unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 100:
				// 启动照相
				photoBitmap = loadBitmapFromUri(photoUri);//调用方法获取bitmap对象
				photoView.setImageBitmap(photoBitmap);//显示图片
				break;
			case 101:
				// 启动图片选择
				photoBitmap = loadBitmapFromUri(intent.getData());
				photoView.setImageBitmap(photoBitmap);
				break;
			case 102:
				// 启动图片剪切
				Bundle bm = intent.getExtras();
		        // Code 102 takes the bitmap from the "data" extra as it is, without passing it
		        // through compressBitmap.
		        photoBitmap = (Bitmap)bm.get("data");
		        Toast.makeText(this, "剪切成功", Toast.LENGTH_SHORT).show();
		        photoView.setImageBitmap(photoBitmap);
				break;
			}
			// Clearing photoUri here means a later camera result needs the URI to be set again.
			photoUri = null;
		} else {
			Toast.makeText(this, "取消操作", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Loads and shrinks the image at uri. On any failure it logs the URI and returns null, so the
	 * view is cleared and submitGoods refuses the form.
	 */
	private Bitmap loadBitmapFromUri(Uri uri) {
		Bitmap mBitmap = null;
		try {
			mBitmap = MediaStore.Images.Media
					.getBitmap(this.getContentResolver(),//获取android 的ContentResolver负责对不同的数据进行管理
							uri);
			mBitmap = compressBitmap(mBitmap);
		} catch (Exception e) {
			Log.e("[Android]", e.getMessage());
			Log.e("[Android]", "目录为：" + uri);
			e.printStackTrace();
			mBitmap = null;
		}
		return mBitmap;
	}

	/**
	 * Scales the width and height by separate factors to reach the target size. For example,
	 * 4000x3000 with a target of 2000x1500 gives factors of 0.5 and 0.5.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, double newWidth,
			double newHeight) {
		// 获得图片的宽，高
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height,
				matrix, true);
	}

	/**
	 * Measures the JPEG size at quality 100. Above 200 KB it divides both sides by sqrt(size/200),
	 * so the pixel area drops by that ratio. For example, 800 KB gives a ratio of 4, so 4000x3000
	 * becomes 2000x1500. The returned bitmap has new dimensions only and is not JPEG data.
	 */
	public Bitmap compressBitmap(Bitmap bit) {// bit是等待压缩的图片
		ByteArrayOutputStream baos = new ByteArrayOutputStream();// 定义ByteArrayOutputStream字节数组输出流
		double kbSize = 0;
		bit.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 将图片压缩到流中
		byte[] byt = baos.toByteArray();// 存储在byte中
		// This is integer division, so 204900 bytes counts as 200 KB and is not above the limit.
		kbSize = byt.length / 1024;// 获取图片大小
		if (kbSize > 200) {// 若>200kb
			double ratio = (double) (kbSize / 200);
			double width = bit.getWidth() / Math.sqrt(ratio);
			double height = bit.getHeight() / Math.sqrt(ratio);
			bit = scaleBitmap(bit, width, height);
		}
		return bit;
	}
	
	// 监听操作失败
	@Override
	public void onError(com.b.a.b.b error, String content) {
		// Errors keep the screen open with its inputs and the chosen picture.
		loadingDialog.dismiss();
		Toast.makeText(this, R.string.failure, Toast.LENGTH_SHORT).show();
	}

	// 监听操作成功
	@Override
	public void onSuccess(String content, String extra) {
		loadingDialog.dismiss();
		try {
			String jsonStr = ResponseDecoder.decodeResponse(content);
			if (jsonStr.equals("ABNORMAL")) {
				System.out.println("解析失败");
				ToastUtil.showToast(this, getResources().getString(R.string.tishi));
			} else {
				JSONObject jo = new JSONObject(jsonStr);
				String code = jo.getString("RspCod");
				switch (code) {
				case "000000":
					Toast.makeText(getApplicationContext(), "发布成功",
							Toast.LENGTH_SHORT).show();
					finish();
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
					return;
				}
				ToastUtil.showToast(this, getResources().getString(R.string.tishi));
			}
		} catch (Exception e) {
			ToastUtil.showToast(this, getResources().getString(R.string.tishi));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_shopgoods);
		// Read once at creation and sent as SID with every submit.
		sellerId = new ToastUtil(this).getValue("s_Id");
		initViews();
		initTitleBar("发布店铺商品");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the reference to the picture when the screen is destroyed.
		photoBitmap = null;
	}


}
