/*
 * Lets a member apply for a shop. The user fills name, description, address, phone and an optional
 * remark, and picks one of four shop types. A picture is chosen through PhotoPickListener; results
 * for request codes 100 and 101 go to the system crop action, and the cropped bitmap is kept in
 * shopBitmap and shown. On submit, the phone and required fields are checked, and a form with the
 * Base64 image is encoded and sent as addShopInfo to EXShops.ashx, with this activity as both
 * callbacks. onSuccess closes the screen on 000000 and shows a toast for two known error codes.
 */
package com.gardedex.my.shop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardedex.callback.ErrorListener;
import com.gardedex.callback.ResponseListener;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.AppUtils;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class ShopApply extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code for the crop action; it differs from 100 and 101, the codes onActivityResult
	 * treats as picture sources.
	 */
	private static final int ZOOM_PHOTO = 102;
	/**
	 * Latest phone text, written by PhoneTextWatcher.onTextChanged and read in its
	 * afterTextChanged.
	 */
	CharSequence phoneText;
	private EditText nameEdit, contentEdit, addressEdit, remarkEdit;
	EditText phoneEdit;
	TextView typeText;
	private LinearLayout typeLayout;
	private ImageView shopImage;
	private Button submitButton;
	String tempText;
	String unusedText;
	String[] shopTypes = { "好吃嘴", "五彩苑", "俏女红", "农民画" };
	/**
	 * Sent as ShopType_id; stays 1 if the user never opens the type dialog.
	 */
	String typeId = "1";
	/**
	 * Crop output passed by openCrop, and the source for request 100; cleared after each OK
	 * result, once openCrop has already read it.
	 */
	Uri imageUri = null;

	/**
	 * Cropped image from the last crop result; null until a crop succeeds, and submit refuses to
	 * send without it.
	 */
	private Bitmap shopBitmap = null;

	/**
	 * Form string built on submit, then replaced by its encoded form before sending.
	 */
	private String requestData = "";
	private String[] photoOptions = { "拍照", "从手机相册选择" };

	/**
	 * 绑定View
	 */
	private void initViews() {
		bindViews();
		// 绑定 选择类型
		typeText = (TextView) findViewById(R.id.applyshop_type);
		typeLayout = (LinearLayout) findViewById(R.id.Layoutapplyshop_type);
		// 店铺头像
		shopImage = (ImageView) findViewById(R.id.applyshop_img);
		// 名称
		nameEdit = (EditText) findViewById(R.id.applyshop_name);
		// 内容
		contentEdit = (EditText) findViewById(R.id.applyshop_content);
		// 地址
		addressEdit = (EditText) findViewById(R.id.applyshop_address);
		// 手机
		phoneEdit = (EditText) findViewById(R.id.applyshop_phone);
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		// 备注
		remarkEdit = (EditText) findViewById(R.id.applyshop_remark);
		// 提交
		submitButton = (Button) findViewById(R.id.applyshop_btn);
		submitButton.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		shopImage.setOnClickListener(this);
	}

	/**
	 * Starts the system crop action on uri for a square 340 by 340 result. return-data asks for
	 * the bitmap in the result extras, which onActivityResult reads as data under ZOOM_PHOTO.
	 */
	public void openCrop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");

		// 剪切框固定大小
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 340);
		intent.putExtra("outputY", 340);

		intent.putExtra("output", imageUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		intent.putExtra("return-data", true);
		startActivityForResult(intent, ZOOM_PHOTO);
	}

	@Override
	public void onError(com.b.a.b.b error, String message) {
		// A network error only closes the dialog and shows the failure toast; the entered form
		// stays for another submit.
		loadingDialog.dismiss();
		Toast.makeText(this, R.string.failure, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String result, String message) {
		loadingDialog.dismiss();
		try {
			// ABNORMAL from the decoder, and any exception in decoding or JSON parsing, end in the
			// same server-error toast.
			result = ResponseDecoder.decodeResponse(result);
			if (result.equals("ABNORMAL")) {
				System.out.println("解析失败");
				Toast.makeText(this.getApplicationContext(), "服务器开小差了",
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					JSONObject object = new JSONObject(result);
					String error = object.getString("RspCod");
					// 000005 reports a phone mismatch and 000009 a shop already registered, both
					// keeping the screen open. Any other code does nothing, and the dialog is
					// already closed.
					switch (error) {
					case "000000":
						// On success the activity closes with a left-to-right slide, the reverse
						// of the forward slide used when screens are opened.
						this.finish();
						overridePendingTransition(R.anim.in_from_left,
								R.anim.out_to_right);
						break;
					case "000005":
						Toast.makeText(this.getApplicationContext(), "手机号不匹配",
								Toast.LENGTH_SHORT).show();
						break;
					case "000009":
						Toast.makeText(this.getApplicationContext(), "您已注册过店铺",
								Toast.LENGTH_SHORT).show();
						break;

					default:
						break;
					}
				} catch (Exception e) {
					Toast.makeText(this.getApplicationContext(), "服务器开小差了",
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			Toast.makeText(this.getApplicationContext(), "服务器开小差了",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK only shows a cancel toast.
		if (resultCode == RESULT_OK) {
			// 100 and 101 are picture sources that chain into openCrop, whose result comes back
			// here as ZOOM_PHOTO (102).
			switch (requestCode) {
			case 100:
				// 打开剪切
				openCrop(imageUri);
				break;
			case 101:
				// Requires a non-null result intent; its data URI is the picked image, which is
				// cropped next.
				Uri uri = data.getData();
				openCrop(uri);
				break;
			case ZOOM_PHOTO:
				// The data extra is the bitmap requested by return-data in openCrop.
				Bundle bundle = data.getExtras();
				shopBitmap = (Bitmap) bundle.get("data");
				Toast.makeText(this, "剪切成功", Toast.LENGTH_SHORT).show();
				shopImage.setImageBitmap(shopBitmap);
				break;

			default:
				break;
			}
			// Cleared after every OK result, including 100, after openCrop has already put it in
			// the crop intent.
			imageUri = null;
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Toast.makeText(this, "取消操作", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 点击事件监听
	 */
	@Override
	public void onClick(View v) {
		// All field values are read on every click, though only the submit branch uses them.
		String memberId = new ToastUtil(this).getValue("M_ID");
		String name = nameEdit.getText().toString();
		String content = contentEdit.getText().toString();
		String address = addressEdit.getText().toString();
		String phone = phoneEdit.getText().toString();
		String remark = remarkEdit.getText().toString();
		switch (v.getId()) {
		case R.id.applyshop_btn:
			// The format check uses the trimmed phone, while the empty check and the request use
			// the untrimmed text.
			if (!AppUtils.isMobileNumber(phone.trim())) {
				Toast.makeText(this, "手机格式不对", Toast.LENGTH_SHORT).show();
				return;
			}
			// remark is the only optional field. The bitmap is required too, so the drawable check
			// below is reached only after a crop has set the image.
			if ("".equals(content) || "".equals(phone) || "".equals(address)
					|| "".equals(name) || shopBitmap == null) {
				Toast.makeText(this.getApplicationContext(), "请填写完整",
						Toast.LENGTH_SHORT).show();
				return;
			} else if (shopImage.getDrawable() == null) {
				Toast.makeText(this.getApplicationContext(), "请选择店铺头像",
						Toast.LENGTH_SHORT).show();
				return;
			}
			this.showLoading();
			try {
				// Both branches build the same string; an empty remark gives Remark= with no
				// value. Only the image is URL-encoded. Example:
				// MID=7&S_Name=Tea&...&ShopType_id=1.
				if ("".equals(remark)) {
					requestData = "MID=" + memberId + "&S_Name=" + name
							+ "&S_Content=" + content + "&S_Address=" + address
							+ "&S_Phone=" + phone + "&Remark=" + ""
							+ "&imageBASE64="
							+ URLEncoder.encode(ResponseDecoder.bitmapToBase64(shopBitmap), "UTF-8")
							+ "&ShopType_id=" + typeId;
				} else {
					requestData = "MID=" + memberId + "&S_Name=" + name
							+ "&S_Content=" + content + "&S_Address=" + address
							+ "&S_Phone=" + phone + "&Remark=" + remark
							+ "&imageBASE64="
							+ URLEncoder.encode(ResponseDecoder.bitmapToBase64(shopBitmap), "UTF-8")
							+ "&ShopType_id=" + typeId;
				}
			} catch (UnsupportedEncodingException e1) {
				// UTF-8 is a charset every Java platform must support, so this catch is not
				// expected to run.
				e1.printStackTrace();
			}
			// Encoded in place, so requestData holds the sent form afterwards.
			requestData = ResponseDecoder.encodeRequest(requestData);
			ApiRequest apiReq = new ApiRequest(this);
			apiReq.setErrorListener((ErrorListener) this);
			apiReq.setResponseListener((ResponseListener) this);
			apiReq.sendRequest("EXShops.ashx", "addShopInfo", requestData);
			break;
		case R.id.applyshop_img:
			AlertDialog.Builder photoDialog = new AlertDialog.Builder(this);
			// PhotoPickListener receives the index of the chosen photoOptions entry.
			photoDialog.setItems(photoOptions, new PhotoPickListener(this));
			Dialog dialog = photoDialog.create();
			// Window features must be requested before the dialog is shown.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.show();
			break;
		case R.id.Layoutapplyshop_type:
			AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(
					this, android.R.style.Theme_Holo_Light));
			// Index 0 is preselected; ShopTypeSelectListener handles the choice.
			builder.setTitle("选择订单类型").setSingleChoiceItems(shopTypes, 0,
					new ShopTypeSelectListener(this));
			builder.show();
			break;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_applyshop);
		// initViews must run after setContentView, since it looks up views in that layout.
		initViews();
		initTitleBar("申请店铺");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping the bitmap reference lets the cropped image be collected once the activity is
		// gone.
		shopBitmap = null;
	}
}
