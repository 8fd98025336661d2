/*
 * Loads the user's learning profile with one request and fills in the nickname, reading time,
 * score and level. onCreate binds the views, and three record rows get click listeners that open
 * other screens. loadData posts getExamUserInfo with memberId, and onSuccess fills the text views
 * and saves Member_Id into preferences. There is no list or paging here: showState switches
 * between the content layout and the hint view.
 */
package com.gardedex.home.eschool;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.NetWorkCenter;
import com.gardedex.util.ResponseDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的档案
 */
public class ESchoolInfo extends BaseActivity{

	private LinearLayout contentLayout;
	private LinearLayout readRecordLayout,examRecordLayout,checkinRecordLayout;
	
	private TextView nicknameText,gradeText,readTimeText,scoreText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eschool_info);
		initViews();
		loadData();
	}
	
	// 101 loaded, 102 no network, 103 request failed, 104 loading, 105 no data
	void showState(int state){
		errorHintView.setVisibility(View.GONE);
		// Both views are hidden first, so exactly one state is visible after the switch.
		contentLayout.setVisibility(View.GONE);
		switch (state) {
		case 101:
			errorHintView.reset();
			contentLayout.setVisibility(View.VISIBLE);
			break;
		case 102:
			errorHintView.reset();
			errorHintView.showNoNetwork(new InfoRetryTask(this));
			break;
		case 103:
			errorHintView.reset();
			errorHintView.showError(new InfoReloadTask(this));
			break;
		case 104:
			errorHintView.showLoading();
			break;
		case 105:
			errorHintView.reset();
			errorHintView.showEmpty();
			break;

		default:
			break;
		}
	}
	
	private void initViews() {
		bindViews();
		
		nicknameText=(TextView)findViewById(R.id.eschoolinfo_nickname);
		
		gradeText=(TextView)findViewById(R.id.eschoolinfo_grade);
		
		readTimeText=(TextView)findViewById(R.id.eschoolinfo_readTime);
		scoreText=(TextView)findViewById(R.id.eschoolinfo_score);
		
		
		readRecordLayout=(LinearLayout)findViewById(R.id.eschoolinfo_readRecord);
		readRecordLayout.setOnClickListener(new OpenReadInfoClick(this));
		
		examRecordLayout=(LinearLayout)findViewById(R.id.eschoolinfo_examRecord);
		examRecordLayout.setOnClickListener(new OpenExamClick(this));
		
		checkinRecordLayout=(LinearLayout)findViewById(R.id.eschoolinfo_checkinRecord);
		checkinRecordLayout.setOnClickListener(new OpenTutorialRecordClick(this));
		
		contentLayout=(LinearLayout)findViewById(R.id.layout);
	}
	
	final void loadData(){
		// The title is set here, so it is set again each time loadData runs.
		initTitleBar("学习档案");
		if(NetWorkCenter.isNetworkAvailable(ESchoolInfo.this)){
			showState(104);
			Map map=new HashMap();
			String[] keys=new String[]{"m_id"};
			map.put("m_id", memberId);
			
			postRequestOrdered("EXExamUserTest.ashx", "getExamUserInfo", map, keys);
		}else{
			showState(102);
		}
	}
	
	@Override
	public void onError(com.b.a.b.b error, String part) {
		showState(103);
	}
	
	@Override
	public void onSuccess(String result, String count) {
		showState(101);
		try {
			result=ResponseDecoder.decode(result);
			if(result.equals("ABNORMAL")){
				System.out.println("解析失败");
				showState(103);
			}else{
				JSONObject jsonObject =new JSONObject(result); 
				String rspCode=jsonObject.getString("RspCod");
				// maxScore is read before the code check, so if it is missing the error state
				// shows even when the code is success.
				String maxScore=jsonObject.getString("maxScore");
				switch (rspCode) {
				case "000000":
					jsonObject=jsonObject.getJSONObject("RspMsg");
					
					nicknameText.setText(jsonObject.getString("NickName"));
					
					//阅读时间
					int ReadingTime=Integer.valueOf(jsonObject.getString("Tatal_Time"));
					if(ReadingTime>60){
						if(ReadingTime>3600){
							int hour=ReadingTime/3600;		//获得小时数
							int minute=ReadingTime%3600/60;
							int secondd=ReadingTime%60;
							readTimeText.setText(hour+"时"+minute+"分"+secondd+"秒");
							
						}else{
							int minute=ReadingTime/60;
							int secondd=ReadingTime%60;
							readTimeText.setText(minute+"分"+secondd+"秒");
						}
					}else{
						readTimeText.setText(ReadingTime+"秒");
					}
					
					scoreText.setText(jsonObject.getString("Member_Score"));
					
					String level=jsonObject.getString("Level");
					
					// Level codes "0" to "4" map to school stages; any other value, including an
					// unknown one, shows the last label.
					if("0".equals(level)){
						gradeText.setText("小学生");
					}else if("1".equals(level)){
						gradeText.setText("初中生");
					}else if("2".equals(level)){
						gradeText.setText("高中生");
					}else if("3".equals(level)){
						gradeText.setText("大学生");
					}else if("4".equals(level)){
						gradeText.setText("硕士生");
					}else{
						gradeText.setText("博士生");
					}
					
					// The save runs after the text views are filled, so if Member_Id is missing
					// the exception hides the filled content behind the error state.
					Map map=new HashMap();
					map.put("Member_Id", jsonObject.getString("Member_Id"));
					preferences.save(map);
					
					break;
				default:
					showState(103);
					break;
				}
			}
		} catch (Exception e) {
			showState(103);
		}
	}
}
