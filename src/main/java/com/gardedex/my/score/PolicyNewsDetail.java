/*
 * Shows one policy news item whose title, creation time and content come from the pn_title,
 * pn_createTime and pn_context intent extras; onCreate reads them before initViews and bindData,
 * so both the fields and the views exist when the text is set.
 */
package com.gardedex.my.score;

import android.os.Bundle;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;

public class PolicyNewsDetail extends BaseActivity {
	
	private String title,time,content;
	private TextView titleView,timeView,contentView;

	private void initViews(){
		bindViews();
		titleView=(TextView)findViewById(R.id.policynewsdetail_title);
		timeView=(TextView)findViewById(R.id.policynewsdetail_time);
		contentView=(TextView)findViewById(R.id.policynewsdetail_content);
	}
	
	private void bindData(){
		initTitleBar("详情");
		titleView.setText(title);
		// The time is shown exactly as it was passed, after the 发布于 label.
		timeView.setText(new StringBuilder().append("发布于").append(time));
		contentView.setText(content);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_policynewsdetail);
		
		title=getIntent().getStringExtra("pn_title");
		time=getIntent().getStringExtra("pn_createTime");
		content=getIntent().getStringExtra("pn_context");
		
		initViews();
		bindData();
		
	}


}
