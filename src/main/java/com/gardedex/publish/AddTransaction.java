/*
 * Runs the form that publishes a charity-sale or exchange listing. onCreate reads the "type" extra
 * and sets the title, and initViews routes clicks on the photo, type, condition and submit views
 * to onClick. Images come back through onActivityResult: request 100 (camera output at photoUri),
 * 101 (picked image) or 102 (bitmap in the extras). Result code 10 carries the chosen goods type.
 * submit checks the required fields, then builds, encrypts and posts a form-style body. onSuccess
 * or onError dismiss the loading dialog and report the outcome.
 */
package com.gardedex.publish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.MyGoodsTypeActivity;
import com.gardedex.home.R;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.AppUtils;
import com.gardedex.util.ResponseDecoder;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class AddTransaction extends BaseActivity implements View.OnClickListener {
	private ImageView photoView;
	private EditText titleEdit, contentEdit, priceEdit, phoneEdit, qqEdit, remarkEdit;
	private Button typeButton, submitButton;
	/**
	 * Set by TransactionPhotoListener to the timestamp used as the camera file name.
	 */
	String photoName;
	/**
	 * Filled by TransactionPhotoListener before the camera starts, read for request 100, and reset
	 * to null after any OK result.
	 */
	Uri photoUri = null;
	private String type="0";//0=爱心义卖，1=二手交换
	private Bitmap photo=null;
	/**
	 * Stays empty until the type picker returns result code 10, and submit refuses to post while
	 * it is empty.
	 */
	private String goodsTypeId="";
	/**
	 * The index of the chosen entry of conditions, as text, set by TransactionConditionListener;
	 * an empty value blocks submit.
	 */
	String condition="";
	/**
	 * Shown as the condition dialog items; only the index of the pick is sent, as T_OldOrNew.
	 */
	public static String[] conditions={"全新","半新"};
	Button conditionButton;
	private String requestBody="";
	/**
	 * Item 0 starts the camera and item 1 the album picker, in TransactionPhotoListener.
	 */
	private String [] photoOptions ={"拍照","从手机相册里选择"};
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_transaction);	
		
		//从Intent中获取,标记当前请求来自于何处(爱心义卖or二手交换)
		type=getIntent().getStringExtra("type");
		
		initViews();
		
		// Only the exact text "1" gets the exchange title; any other value gets the charity-sale
		// title.
		if(type.equals("1"))
			initTitleBar("二手交换");
		else
			initTitleBar("爱心义卖");
	}
	private void initViews(){
		bindViews();
		photoView=(ImageView)super.findViewById(R.id.image_transaction);
		titleEdit=(EditText)super.findViewById(R.id.edit_transaction_title);
		contentEdit=(EditText)super.findViewById(R.id.edit_transaction_content);
		priceEdit=(EditText)super.findViewById(R.id.edit_transaction_price);
		phoneEdit=(EditText)super.findViewById(R.id.edit_transaction_phone);
		qqEdit=(EditText)super.findViewById(R.id.edit_transaction_qq);
		remarkEdit=(EditText)super.findViewById(R.id.edit_transaction_remark);
		typeButton=(Button)super.findViewById(R.id.btn_goods_type);
		conditionButton=(Button)super.findViewById(R.id.btn_goods_oldnew);
		submitButton=(Button)super.findViewById(R.id.btn_transaction_add);
		
		typeButton.setOnClickListener(this);
		conditionButton.setOnClickListener(this);
		photoView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 10 is tested only when the result is not RESULT_OK, so the type picker must
		// return 10 rather than RESULT_OK.
		if(resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                // The camera wrote into the media store address kept in photoUri, so the intent
                // data is not read here.
                case 100:
                	photo=loadBitmap(photoUri);
        			photoView.setImageBitmap(photo);
                    break;
                case 101:
                	Uri uri2 = data.getData();
                	photo=loadBitmap(uri2);
                    photoView.setImageBitmap(photo);
                    break;
                // Takes the bitmap directly from the "data" extra; it is not passed through
                // compressBitmap.
                case 102:
                	photo=(Bitmap)data.getExtras().get("data");
                	Toast.makeText(this, "剪切成功", Toast.LENGTH_SHORT).show();
                	photoView.setImageBitmap(photo);
                    break;
            }
            photoUri = null;
        }
		else if(resultCode==10){
			typeButton.setText(data.getStringExtra("Name"));
			goodsTypeId=data.getStringExtra("Id");
		}
		else
			Toast.makeText(this, "取消操作", Toast.LENGTH_SHORT).show();
	}
	
	
	/**
	 * Encodes the image as JPEG at quality 100 only to measure its size. If the result is over 200
	 * KB, both sides are divided by the square root of size/200, so the pixel count falls by about
	 * that ratio. The returned value is a bitmap, not the JPEG bytes.
	 */
	public Bitmap compressBitmap(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		if (baos.toByteArray().length / 1024 > 200)// 图片大于200k时按比例缩小
		{

			// Example: a 1,000 KB encoding gives n = 5.0 and a divisor of about 2.24, so 2000x1500
			// becomes about 894x671. The byte count is floored to whole KB before the division.
			double n = baos.toByteArray().length / 1024 / 200.0;
			double xxx = Math.sqrt(n);
			image = scaleBitmap(image, (image.getWidth() / xxx),
					(image.getHeight() / xxx));
		}
		return image;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			case R.id.btn_transaction_add:
				submit();
				break;
			case R.id.image_transaction:
				// The same dialog shape is used for the condition picker below, without a title
				// bar.
				AlertDialog.Builder ccc= new AlertDialog.Builder(this); 
				ccc.setItems(photoOptions, new TransactionPhotoListener(this));    
				Dialog dialog=ccc.create();
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.show();			
				break;
			case R.id.btn_goods_type:
				// The answer is recognised in onActivityResult by result code 10, not by this
				// request code.
				startActivityForResult(new Intent(this, MyGoodsTypeActivity.class), 10);
				break;
			case R.id.btn_goods_oldnew:
				AlertDialog.Builder cccc= new AlertDialog.Builder(this); 
				cccc.setItems(conditions, new TransactionConditionListener(this));    
				Dialog dialogg=cccc.create();
				dialogg.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogg.show();	
				break;
		}
		
	}
	/**
	 * The scale factors are target size over current size, e.g. 1000 wide to 500 gives 0.5. The
	 * whole source is drawn through the matrix with filtering.
	 */
	public static Bitmap scaleBitmap(Bitmap origin, double newWidth,
			double newHeight) {
		Bitmap result=null;
		float tempW=origin.getWidth();
		float tempH=origin.getHeight();
		    Matrix matrix = new Matrix();
            float scaleWidt = (float) newWidth / tempW;
            float scaleHeight = (float) newHeight / tempH;
            matrix.postScale(scaleWidt, scaleHeight); 
            result = Bitmap.createBitmap(origin, 0, 0, (int) tempW,
     					(int) tempH, matrix, true);
            return result;
	}
	
	/*
	
	 将文件转成Bitmap;
	
	*/
	private Bitmap loadBitmap(Uri uri){
		// Returns null when the image cannot be read or scaled. The caller then stores null in
		// photo, and submit rejects the form until a new image loads.
		Bitmap result=null;
        try {
        	Bitmap photo2 = MediaStore.Images.Media.getBitmap(this.getContentResolver(),uri);  
        	result=compressBitmap(photo2);
        	
        } catch (Exception e) {
        	Log.e("[Android]", e.getMessage());
            Log.e("[Android]", "目录为："+uri);
            e.printStackTrace();
        }
		return result;
	}
	
	
	
	/**
	 * 提交
	 */
	private void submit(){
		String title 	= titleEdit.getText().toString();
		String content 	= contentEdit.getText().toString();
		String price 	= priceEdit.getText().toString();
		String phone 	= phoneEdit.getText().toString();
		String qq 		= qqEdit.getText().toString();
		String remark 	= remarkEdit.getText().toString();
		// Remark is the only optional field; a photo, a condition and a goods type are all
		// required.
		if(title.equals("")||content.equals("")||price.equals("")||phone.equals("")||qq.equals("")||condition.equals("")||goodsTypeId.equals("")||photo==null)
			Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
		else if(!AppUtils.isMobileNumber(phone.trim()))
			Toast.makeText(this, "手机格式不正确", Toast.LENGTH_SHORT).show();
		else{
			showLoading();
			try {
				// Only the image is URL-encoded, as base64 text; the other values go in as typed,
				// joined with & and =.
				requestBody="TYPE=" + type + 
							"&M_Id=" + memberId+
							"&TT_Id=" + goodsTypeId+
							"&T_Title=" + title+ 
							"&T_Content=" + content+ 
							"&T_Price=" + price+ 
							"&imageBASE64=" + URLEncoder.encode(ResponseDecoder.encodeBitmap(photo),"UTF-8")+
							"&T_OldOrNew=" + condition+
							"&T_Phone=" + phone+ 
							"&T_qq=" + qq+
							"&REMARK=" + remark;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The whole body is encrypted by ResponseDecoder before it is posted.
			requestBody=ResponseDecoder.encrypt(requestBody);
			ApiRequest request = new ApiRequest(this);
			request.setErrorListener(this);
			request.setResponseListener(this);
			request.request("EXTransactions.ashx", "addTransaction", requestBody);
		}
	}
	@Override
	public void onError(com.b.a.b.b error, String tag) {
		// Any request error only closes the loading dialog and shows the generic failure text; the
		// form stays filled.
		loadingDialog.dismiss();
		Toast.makeText(this, R.string.failure, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onSuccess(String response, String tag) {
		loadingDialog.dismiss();
		try {
			String result = ResponseDecoder.decrypt(response);
			// "ABNORMAL" from decrypt means the reply could not be decoded; the form stays open
			// and the user is told the publish failed.
			if (result.equals("ABNORMAL")) {
				System.out.println("解析失败");
				Toast.makeText(getApplicationContext(), "发布失败", Toast.LENGTH_SHORT).show();
			} else {
				JSONObject json = new JSONObject(result);
				String status = json.getString("RspCod");
				// Only 000000 closes the form with a slide animation; any other code leaves it
				// open without a message.
				switch (status) {
				case "000000":
					json.getString("RspMsg");
					Toast.makeText(getApplicationContext(), "发布成功", Toast.LENGTH_SHORT).show();
					finish();
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					break;
				case "000009":
					
					break;
				case "000010":

					break;
				}			
				
				
				
			}
		} catch (Exception e) {
			// Reached when the decrypted text is not JSON or lacks RspCod.
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "发布失败", Toast.LENGTH_SHORT).show();
		}	
		// The raw response is logged after handling, whatever the outcome.
		Log.i("AddTransaction", response);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the reference to the last loaded bitmap.
		photo=null;
	}


}
