/*
 * Detail screen for one weekend post: onCreate inflates the layout, finds the views, then reads
 * the UserInfo extra "detail" and writes its fields into them, turning the day and zone codes into
 * text.
 */
package com.gardedex.home.life;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.UserInfo;

public class WeekendDetail extends BaseActivity {
	private TextView titleView5;
	private TextView nameTimeView;
	private TextView timeView;
	private TextView numberView;
	private TextView addressView;
	private TextView zoneView;
	private TextView contentView;
	private Button phoneButton;
	String phone;
	private String weekDay;
	private String street;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.life_weekenddetai);
		initViews();
		bindData();
	}

	private void initViews() {
		bindViews();
		titleView5 = (TextView) findViewById(R.id.weekenddetail_title);
		nameTimeView = (TextView) findViewById(R.id.weekenddetail_nameTime);
		timeView = (TextView) findViewById(R.id.weekenddetail_time);
		numberView = (TextView) findViewById(R.id.weekenddetail_num);
		addressView = (TextView) findViewById(R.id.weekenddetail_address);
		zoneView = (TextView) findViewById(R.id.weekenddetail_zone);
		contentView = (TextView) findViewById(R.id.weekenddetail_content);
		phoneButton = (Button) findViewById(R.id.weekenddetail_phone);
		// Attached before bindData runs, so phone is still null at this point.
		phoneButton.setOnClickListener(new WeekendDetailPhoneListener(this));
	}

	/* 绑定数据 */
	private void bindData() {
		initTitleBar("详情");
		// If the extra is missing, info is null and the next line throws; a non-UserInfo extra
		// fails at the cast.
		UserInfo info = (UserInfo) getIntent().getSerializableExtra("detail");
		titleView5.setText(info.getGender());
		nameTimeView.setText(new StringBuilder().append(info.getCity()).append("发布于").append(info.getBirthday()).toString());
		// email carries the day code: "0" gives 周六 (Saturday) and every other value gives 周日
		// (Sunday); a null email throws.
		if (info.getEmail().equals("0")) {
			weekDay = "周六";
		} else {
			weekDay = "周日";
		}
		timeView.setText("约吧时间：" + weekDay);
		numberView.setText("约吧人数：" + info.getUserId());
		addressView.setText("约吧地址：" + info.getUserName());
		// phone carries the zone code: "0" to "6" each map to a street name, and any other value
		// falls back to 招宝山街.
		if (info.getPhone().equals("0")) {
			street = "招宝山街道";
		} else if (info.getPhone().equals("1")) {
			street = "蛟川街道";
		} else if (info.getPhone().equals("2")) {
			street = "骆驼街道";
		} else if (info.getPhone().equals("3")) {
			street = "庄市街道";
		} else if (info.getPhone().equals("4")) {
			street = "贵驷街道";
		} else if (info.getPhone().equals("5")) {
			street = "澥浦镇";
		} else if (info.getPhone().equals("6")) {
			street = "九龙湖镇";
		} else {
			street = "招宝山街";
		}
		zoneView.setText("约吧街道：" + street);
		contentView.setText(info.getProvince());
		// address carries the contact number, which also becomes the button label.
		phone = info.getAddress();
		phoneButton.setText(phone);
	}
}
