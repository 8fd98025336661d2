/*
 * Runs the weekend-activity form. initViews wires the street picker, the time view and the publish
 * button to listeners that call back into this activity. WeekendStreetSelectListener writes
 * zoneIndex and streetName. submit trims and checks the text fields, then sends them with
 * zoneIndex and timeIndex as plain numbers, encrypted, to EXWeekendRendezvous.ashx. onSuccess
 * closes the form only on RspCod 000000.
 */
package com.gardedex.publish;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.ApiRequest;
import com.gardedex.util.AppUtils;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;

import org.json.JSONObject;

public class AddWeekend extends BaseActivity{
	
	private EditText titleEdit, contentEdit,peopleEdit, addressEdit,phoneEdit;
	private Button publishButton9;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_weekend);	
		initViews();		
		initTitleBar("活动心愿");
	}

	TextView roadView,timeView;
	
	/**
	 * Index into the street list; it starts at 0, so a form sent without picking a street carries
	 * 0.
	 */
	int zoneIndex;
	String streetName;
	
	/**
	 * Sent as weekend_time; it stays 0 unless something assigns it.
	 */
	int timeIndex;
	String timeName;

	private void initViews(){
		bindViews();
		roadView=(TextView) findViewById(R.id.weekend_road);
		timeView=(TextView) findViewById(R.id.weekend_time);
		titleEdit=(EditText)findViewById(R.id.edit_transaction_title);
		contentEdit=(EditText)findViewById(R.id.edit_transaction_content);
		contentEdit.setHint("补充一下您具体的活动以及地点等等");
		titleEdit.setHint("一句话描述一下您的周末活动");
		peopleEdit=(EditText)findViewById(R.id.weekend_people);
		addressEdit=(EditText)findViewById(R.id.weekend_address);
		phoneEdit=(EditText)findViewById(R.id.weekend_phone);
		publishButton9=(Button)findViewById(R.id.weekend_publish);
		publishButton9.setOnClickListener(new WeekendSubmitListener(this));
		roadView.setOnClickListener(new WeekendAddressClickListener(this));
		timeView.setOnClickListener(new WeekendClickListener(this));
	}
	          
	  final void submit(){
		  String title	 	= titleEdit.getText().toString().trim();
		  String content 	= contentEdit.getText().toString().trim();
		  String place 	= addressEdit.getText().toString().trim();
		  String phone 	= phoneEdit.getText().toString().trim();
		  // Read from the people field and sent as weekend_num.
		  String time 	= peopleEdit.getText().toString().trim();
		  // The five text fields are required after trimming; the street and time picks are not
		  // checked.
		  if(title.equals("")||content.equals("")||place.equals("")||phone.equals("")|| time.equals(""))
				ToastUtil.show(this, "请填写完整");
		  else if(!AppUtils.isMobileNumber(phone))
				ToastUtil.show(this, "手机格式不正确");
			else{
				showLoading();
				String requestBody=
						"weekend_title=" + title+ 
						"&weekend_content=" + content+ 
						"&weekend_zone=" + zoneIndex+ 
						"&weekend_address=" + place+ 
						"&weekend_time=" + timeIndex+ 
						"&weekend_num=" + time+ 
						"&weekend_phone=" + phone+ 
						"&M_Id=" + memberId;
				requestBody=ResponseDecoder.encrypt(requestBody);
				ApiRequest request = ApiRequest.getInstance(this);
				request.setErrorListener(this);
				request.setResponseListener(this);
				// The reply arrives in onSuccess; failures go to the error listener set just
				// above.
				request.request("EXWeekendRendezvous.ashx", "addWeekendRendezvousInfo", requestBody);
			}
  }

	@Override
	public void onSuccess(String response, String tag) {
		loadingDialog.dismiss();
		try {
			
			String result = ResponseDecoder.decrypt(response);
			// "ABNORMAL" from decrypt means the reply could not be decoded; the form stays open.
			if (result.equals("ABNORMAL")) {
				System.out.println("解析失败");
				ToastUtil.show(this, "发布失败");
			} else {
				JSONObject json = new JSONObject(result);
				String status = json.getString("RspCod");			
				switch (status) {
				// Any other code leaves the form open without a message; an exception below shows
				// the failure.
				case "000000":
					ToastUtil.show(this, "发布成功");
					finish();
					break;
				}	
			}
		} catch (Exception e) {
			// Covers replies whose decrypted text is not JSON or has no RspCod.
			ToastUtil.show(this, "发布失败");
		}
		
	}
	
}
