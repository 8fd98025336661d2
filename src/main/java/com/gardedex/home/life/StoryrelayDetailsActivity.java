/*
 * Shows one relay entry passed as a serializable MessageInfo "detail" extra: its status, time,
 * content and publisher.
 */
package com.gardedex.home.life;

import android.os.Bundle;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.MessageInfo;

public class StoryrelayDetailsActivity extends BaseActivity  {

	private TextView nicknameText, timeText, contentText,statusText;

	@Override
	public void onSuccess(String response, String identity) {
		super.onSuccess(response, identity);
	}

	private void initViews() {
		bindViews();
		contentText = (TextView) super.findViewById(R.id.storydetail_content);
		timeText = (TextView) super.findViewById(R.id.storydetail_time);
		statusText = (TextView) super.findViewById(R.id.storydetail_status);
		nicknameText = (TextView) super.findViewById(R.id.storydetail_NickName);


	}
	private void bindDetail() {
		initTitleBar("接龙内容");
		MessageInfo detail = (MessageInfo) getIntent().getSerializableExtra(
				"detail");
		// A receiver of "0" reads as not accepted; any other value reads as accepted.
		if(detail.getReceiver().equals("0"))
		{
			statusText.setText("未录用");
		}else{
			statusText.setText("已录用");
		}
		// The sender slot holds the time text, and content holds the story body.
		timeText.setText(detail.getSender());
		contentText.setText(detail.getContent());
		// The link is used as the publisher name unless it is null, the text "null" or blank; in
		// those cases sendTime is shown instead.
		if(detail.getLink()==null||detail.getLink().equals("null")||detail.getLink().trim().equals("")){
			nicknameText.setText("发布者:"+detail.getSendTime());
		}else{
			nicknameText.setText("发布者:"+detail.getLink());
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.story_details_activity);
		initViews();
		bindDetail();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
