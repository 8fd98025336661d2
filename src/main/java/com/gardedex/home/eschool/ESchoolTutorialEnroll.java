/*
 * Collects an enrollment form for one tutoring class and posts it as the enroll action. The
 * launching Intent supplies the class phone, the class id and the zone, and onCreate swaps two
 * zone labels for fixed defaults before initViews displays the zone. The activity is its own click
 * listener. The gender field opens a single-choice dialog, and the ancestral-home field starts
 * AncestrahomeUpdate for a result that onActivityResult reads back. The submit button validates
 * the inputs and sends ten ordered parameters. onSuccess then offers to call the class, or shows a
 * toast for the duplicate, full or other response codes.
 */
package com.gardedex.home.eschool;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.my.info.AncestrahomeUpdate;
import com.gardedex.util.AppUtils;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class ESchoolTutorialEnroll extends BaseActivity implements android.view.View.OnClickListener {

	private EditText stuNameInput, gradeInput, nameInput, phoneInput, addressInput;		//学生姓名,年级,监护人姓名, 监护人电话, 详细地址
	TextView  genderView;	//性别
	private TextView ancestralView;						//祖籍											
	private TextView roadView;							//街道
	private Button submitButton;						//提交按钮	
	
	private String ancestralHome,zone,classId;
	String classPhone;
	private String[] streets = {"招宝山街道", "蛟川街道", "骆驼街道", "庄市街道", "贵驷街道", "澥浦镇", "九龙湖镇"};		//镇海区街道
	 private int genderIndex=0;			//性别索引
	 String [] genders= {"男", "女"};
	 /**
	  * gender starts as 男, so a user who never opens the dialog submits the first option.
	  */
	 String gender = "男";						//性别
	
	 private void initViews() {
		 bindViews();
		 //初始化view
		 stuNameInput = (EditText) findViewById(R.id.turorial_enroll_stuname);
		 genderView = (TextView) findViewById(R.id.turorial_enroll_gender);		
		 gradeInput = (EditText) findViewById(R.id.turorial_enroll_grade);
		 nameInput = (EditText) findViewById(R.id.turorial_enroll_name);
		 phoneInput = (EditText) findViewById(R.id.turorial_enroll_phone);
		 ancestralView = (TextView) findViewById(R.id.turorial_enroll_ancestral);
		 addressInput = (EditText) findViewById(R.id.turorial_enroll_address);
		 roadView = (TextView) findViewById(R.id.turorial_enroll_road);
		 submitButton = (Button) findViewById(R.id.turorial_enroll_btn);
		 
		 // zone has already been read, and possibly replaced, in onCreate, so initViews has to run
		 // after that step.
		 roadView.setText(zone);
		//给性别添加点击事件
		 genderView.setOnClickListener(this); 
		//给祖籍添加点击事件
		 ancestralView.setOnClickListener(this); 
		 submitButton.setOnClickListener(this);
	 }
	 
	  @Override
		public void onSuccess(String msg, String trackingNo) {
		// Dismisses the loading dialog that the submit button opened.
		loadingDialog.dismiss();
		 try{
			 msg = ResponseDecoder.decode(msg);
	   		 if(msg.equals("ABNORMAL")){
	   			 System.out.println("解析失败");
	   		 }else{
			 	 JSONObject response = new JSONObject(msg);
		         switch(response.getString("RspCod")) {
		         	case "000000":
		         		// After a successful enrollment the user is asked whether to call the
		         		// class. Both buttons finish this page, so the form closes whichever one
		         		// is chosen.
		         		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(ESchoolTutorialEnroll.this,android.R.style.Theme_Holo_Light));
						builder.setTitle("提示");
						builder.setMessage("是否拨打该托班电话");
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface arg0, int arg1)
								{
								 	// classPhone is used exactly as it came in the Intent, dashes
								 	// included.
								 	String telnumber = "tel:" + classPhone; 
								 	//打电话
								 	Intent intent =new Intent();
									intent.setAction(Intent.ACTION_CALL); 
									intent.setData(Uri.parse(telnumber)); 
									startActivity(intent);
									finish();
								}
							});
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface arg0, int arg1)
								{
									arg0.dismiss();
									finish();
								}
							});
						builder.show();
		         		break;
	            	// Codes 000008 and 000009 each show their own toast and leave the form open,
	            	// so the user can still edit it.
	            	case "000008":
	            		ToastUtil.show(this, "请勿重复报名");
	            		break;
	            	case "000009":
	            		ToastUtil.show(this, "报名人数已满");
	            		break;
            		default:
    					ToastUtil.show(this, getResources().getString(R.string.tishi));
		         }
	   		 }
		 	}catch (Exception e){
				ToastUtil.show(this, getResources().getString(R.string.tishi));
			}
			   
		}
	  
    @Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) 
    {
		// Only resultCode 2 is handled, whatever the requestCode. The chosen value arrives in the
		// resultAncestralHome extra and is stored in ancestralHome for the submit check.
		switch(resultCode)
		{
			case 2:
			{
				if(null != data)
				{
					Bundle bundle = data.getExtras();
					if(bundle != null){
						ancestralHome = bundle.getString("resultAncestralHome");
						ancestralView.setText(ancestralHome);
					}
				}
				
				break;
			}
		} 
		super.onActivityResult(requestCode, resultCode, data);
	}
     
     
   @Override
   public void onClick(View v) {
        switch (v.getId()) {
        case R.id.turorial_enroll_gender:
	         // 选择性别
	         AlertDialog.Builder builder = new AlertDialog.Builder(
	         		new ContextThemeWrapper(ESchoolTutorialEnroll.this, android.R.style.Theme_Holo_Light));
	         // The dialog always preselects index 0, whatever gender is currently set;
	         // ZoneSelectListener updates gender and its label.
	         builder.setTitle("选择性别").setSingleChoiceItems(genders, 0,
	         new ZoneSelectListener(this));
	         builder.show();		
	         break;
        case R.id.turorial_enroll_ancestral:
			Intent intent = new Intent();
			intent.setClass(ESchoolTutorialEnroll.this,AncestrahomeUpdate.class);
			// The reply from this screen is matched only by its result code in onActivityResult,
			// not by the request code 0 given here.
			intent.putExtra("A", 1);
			startActivityForResult(intent,0); 
        	break;
       case R.id.turorial_enroll_btn:
    	//获得输入框的内容
    		String stuName = stuNameInput.getText().toString().trim();
    		String grade = gradeInput.getText().toString().trim();
    		String name = nameInput.getText().toString().trim();
    		String phone = phoneInput.getText().toString().trim();
    		String address = addressInput.getText().toString().trim();
    		//控制非空
    		if(stuName.equals("") || grade.equals("") || name.equals("")
    				|| phone.equals("") || ancestralHome == null || ancestralHome.equals("")
    				|| address.equals("")){
    			ToastUtil.show(ESchoolTutorialEnroll.this, "请填写完整");
    			return;
    		}

    		//控制手机或电话(自动)
    		if(!AppUtils.isMobileNumber(phone)){
    			ToastUtil.show(ESchoolTutorialEnroll.this, "手机号格式不正确");
    			break;
    		}
    		showLoading();
            HashMap params = new HashMap();
            // orderedParams fixes the order of the ten keys sent; m_id carries memberId.
            String[] orderedParams = {"class_id", "m_id","name","gender","grade","custodian","custodianPhone","ancestralHome","address","zone"};
            params.put("class_id", classId);
            params.put("m_id", memberId);
            params.put("name", stuName);
            params.put("gender", gender);
            params.put("grade", grade);
            params.put("custodian", name);
            params.put("custodianPhone", phone);
            params.put("ancestralHome", ancestralHome);
            params.put("address", address);
            params.put("zone", zone);
           postRequestOrdered("EXTutorialClass.ashx", "enroll", params,orderedParams);	
       		break;	  
        }
    }
    
    /**
     * 设置性别选择监听
     */
    public class  ZoneSelectListener implements DialogInterface.OnClickListener{
    	private ESchoolTutorialEnroll activity;
    	public ZoneSelectListener(ESchoolTutorialEnroll activity){
    		this.activity = activity;
    	}
		@Override
		public void onClick(DialogInterface dialog, int which) {

			// which is the index chosen in genders, and any other index keeps the previous value.
			// The listener writes the outer gender field directly and reaches genderView through
			// the activity it was given.
			if(which == 0){
				gender = "男";
			}else if(which==1){
				gender = "女";
			}
			dialog.dismiss();
			activity.genderView.setText(gender);
		}
    }
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   setContentView(R.layout.eschool_turorisl_enroll);
	   classPhone = getIntent().getStringExtra("class_phone");
	   classId = getIntent().getStringExtra("class_id");
	   zone = getIntent().getStringExtra("zone");
	   // Two zone labels are swapped for fixed defaults before they are shown. equals is called on
	   // zone, so the zone extra must be present in the Intent.
	   if(zone.equals("镇海区（镇、街道）")){
		   zone = "招宝山街道";
	   }else if(zone.equals("镇海区村（社区）")){
		   zone = "河塘下村";
	   }
	   initViews();
	   initTitleBar("报名填写");
   }
 
}
