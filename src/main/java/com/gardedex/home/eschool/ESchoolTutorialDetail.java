/*
 * Shows the details of one tutoring class and lets the user either call it or go on to enroll.
 * onCreate reads class_address and class_type from the launching Intent and wires up the views.
 * onResume then posts getTutorialClassInfo with those two values each time the page comes to the
 * front. onSuccess fills the text views from the first RspMsg entry and stores phone and classId,
 * which the call dialog and the enroll button read later. A network error, a non-success code or a
 * parse error shows a toast and closes the page with a slide-out animation.
 */
package com.gardedex.home.eschool;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.b.b;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ESchoolTutorialDetail extends BaseActivity {
	  
	private TextView titleView4,contentView,timeView,addressView, signupButton,phoneView;
	private LinearLayout phoneLayout;
	String phone, classId, classAddress;
	private String  classType;

	 private void initViews() {
		 bindViews();
	
		 titleView4 = (TextView) findViewById(R.id.desiredetail_title);
		 // The in-page title is hidden because onSuccess puts the class name into the title bar.
		 titleView4.setVisibility(View.GONE);
		 phoneLayout = (LinearLayout) findViewById(R.id.phone);
		 phoneView = (TextView) findViewById(R.id.phoneTxt);
		 signupButton = (TextView) findViewById(R.id.getDesire);
		 contentView = (TextView) findViewById(R.id.desiredetail_content);
		 timeView = (TextView) findViewById(R.id.desiredetail_time);
		 addressView = (TextView) findViewById(R.id.desiredetail_address);
		 addressView.setVisibility(View.VISIBLE);
		 phoneView.setText("拨打");
		 phoneLayout.setOnClickListener(new android.view.View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(ESchoolTutorialDetail.this,android.R.style.Theme_Holo_Light));
				 builder.setTitle("提示");
				 builder.setMessage("是否拨打该托班电话");
				 builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
				 {
					@Override
					public void onClick(DialogInterface arg0, int arg1)
					{
				        // Dashes are removed before the tel: URI is built, so 12-34 becomes
				        // tel:1234. phone stays null until onSuccess has stored it.
				        phone =  phone.replaceAll("-", "");
					 	String telnumber = "tel:" + phone; 
					 	//打电话
					 	Intent intent =new Intent();
						// ACTION_CALL places the call directly instead of opening the dialer,
						// which Android only allows with the CALL_PHONE permission.
						intent.setAction(Intent.ACTION_CALL); 
						intent.setData(Uri.parse(telnumber)); 
						startActivity(intent);						
					}
				 });
				 builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
				 {
					@Override
					public void onClick(DialogInterface arg0, int arg1)
					{
						arg0.dismiss();					
					}
				 });
				 builder.show();
			 }
		 });
		 signupButton.setText("报名");
		 signupButton.setOnClickListener(new android.view.View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				//跳转
				Intent intent = new Intent(ESchoolTutorialDetail.this, ESchoolTutorialEnroll.class);
				intent.putExtra("class_phone", phone);
				intent.putExtra("class_id", classId);
				// The enroll screen receives the first seven characters of the address as its
				// zone; substring throws if classAddress is shorter than seven characters.
				intent.putExtra("zone", classAddress.substring(0,7));
				startActivity(intent);
			 }
		 });
	 }
	 
	 /**
     * 读取托班详情
     */
	private void loadDetail(){
		showLoading();
		HashMap params = new HashMap();
        // orderedParams fixes the order in which the two keys are sent, because a HashMap keeps no
        // order.
        String[] orderedParams = {"class_type","class_address"};
        params.put("class_type", classType);
        params.put("class_address", classAddress);
       postRequestOrdered("EXTutorialClass.ashx", "getTutorialClassInfo", params,orderedParams);	
	}

	/**
     * 网络连接失败时回调处理
     * @param error			错误信息
     * @param msg			错误信息
     */
	@Override
	public void onError(b error, String msg) {
		// On a network failure the page shows the tishi string as a toast and closes itself.
		ToastUtil.show(this, getResources().getString(R.string.tishi));
    	this.finish();
    	overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);		
	}
	 /**
     * 服务器返回成功时回调处理
     * @param msg			解析过的响应消息
     */
	@Override
	public void onSuccess(String msg, String trackingNo){
		// The loading dialog shown by loadDetail is dismissed first, whatever the outcome.
		loadingDialog.dismiss();
		 try{
			 msg = ResponseDecoder.decode(msg);
	   		 // A reply that decodes to ABNORMAL is only logged; the page stays open with its
	   		 // fields unfilled.
	   		 if(msg.equals("ABNORMAL")){
	   			 System.out.println("解析失败");
	   		 }else{
			 	 JSONObject response = new JSONObject(msg);
		         switch(response.getString("RspCod")) {
		         	case "000000":
		         		JSONArray jsonArray = response.getJSONArray("RspMsg");
						// Only the first entry is used. An empty array makes getJSONObject throw,
						// which leads to the toast-and-close path in the catch.
						JSONObject ojo = jsonArray.getJSONObject(0);
						initTitleBar(ojo.getString("class_name"));
						contentView.setText("简介："+ ojo.getString("class_content"));
						addressView.setText("区域："+ ojo.getString("class_address"));
						// phone and classId are kept in fields because the call dialog and the
						// enroll button read them after this callback returns.
						phone = ojo.getString("class_phone");
						classId = ojo.getString("class_id");
						// Time and head count share one view, split over two lines.
						timeView.setText("时间：" + ojo.getString("class_time") +
								"\n人数：" + ojo.getString("class_num"));
		         		break;
		         	default:
						ToastUtil.show(this, getResources().getString(R.string.tishi));
						this.finish();
						overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);	
		         }
	   		 }
		 	}catch (Exception e){
		 		ToastUtil.show(this, getResources().getString(R.string.tishi));
				this.finish();
				overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
			}			   
	}

   @Override
   protected void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   setContentView(R.layout.desiredetail);
	   classAddress = getIntent().getStringExtra("class_address");
	   classType = getIntent().getStringExtra("class_type");
  
	   initViews();
	   }

   @Override
   protected void onResume() {
	   super.onResume();
       //读取信息
	   loadDetail();
   }
}
