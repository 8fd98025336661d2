/*
 * Shows one message passed in as a serializable UserInfo "detail" extra; onCreate binds the views
 * before bindDetail fills them.
 */
package com.gardedex.home.life;

import android.os.Bundle;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.UserInfo;

public class OnLineDetailsActivity extends BaseActivity {

	private TextView nicknameText, timeText, titleText, contentText;

	private void bindDetail() {
		initTitleBar("详情");
		// The extra must be present. The slots match how HometownOnlineActivity fills UserInfo:
		// city holds the nickname, birthday the time, gender the title and province the content.
		UserInfo detail = (UserInfo) getIntent().getSerializableExtra("detail");
		nicknameText.setText(detail.getCity());
		timeText.setText(detail.getBirthday());
		titleText.setText(detail.getGender());
		contentText.setText(detail.getProvince());
	}

	private void initViews() {
		bindViews();
		nicknameText = (TextView) super.findViewById(R.id.txt_detail_nickname);
		timeText = (TextView) super.findViewById(R.id.txt_detail_time);
		titleText = (TextView) super.findViewById(R.id.txt_detail_title);
		contentText = (TextView) super.findViewById(R.id.txt_detail_content);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_details);
		initViews();
		bindDetail();
	}
}
