/*
 * Shows one record passed as a serialized UserInfo in the "detail" intent extra: onCreate binds
 * four text views, then bindDetail sets the title and fills them.
 */
package com.gardedex.home;

import android.os.Bundle;
import android.widget.TextView;

import com.gardedex.model.UserInfo;

public class OnLineDetailsActivity extends BaseActivity {

	private TextView nicknameView, timeView, titleView2, contentView;

	private void bindDetail() {

		UserInfo userInfo = (UserInfo) this.getIntent().getSerializableExtra(
				"detail");
		initTitleBar("详情");
		// The views receive getCity, getBirthday, getGender and getProvince in that order. This
		// method must run after initViews because the views are used without checks.
		nicknameView.setText(userInfo.getCity());
		timeView.setText(userInfo.getBirthday());
		titleView2.setText(userInfo.getGender());
		contentView.setText(userInfo.getProvince());
	}

	private void initViews() {
		bindViews();
		nicknameView = (TextView) super.findViewById(R.id.txt_detail_nickname);
		timeView = (TextView) super.findViewById(R.id.txt_detail_time);
		titleView2 = (TextView) super.findViewById(R.id.txt_detail_title);

		contentView = (TextView) super.findViewById(R.id.txt_detail_content);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_online_details);
		initViews();
		bindDetail();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
