/*
 * Shows a wage-arrears record passed in as a serialized UserInfo under the extra "detail", one
 * labeled line per field.
 */
package com.gardedex.home.rights;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.UserInfo;

public class WagesDetail extends BaseActivity {
    private TextView nameView, phoneView, companyView, addressView,
            salaryView, contentView;


	private void initViews() {
        bindViews();
        nameView = (TextView) findViewById(R.id.wages_detail_name);
        phoneView = (TextView) findViewById(R.id.wages_detail_phone);
        companyView = (TextView) findViewById(R.id.wages_detail_company);
        addressView = (TextView) findViewById(R.id.wages_detail_address);
        salaryView = (TextView) findViewById(R.id.wages_detail_salary);
        contentView = (TextView) findViewById(R.id.wages_detail_content);
	}

    /**
     * The intent must carry that extra; without it, data is null and the first setText throws.
     * Each label reads the UserInfo getter beside it: the phone comes from getAddress, the owed
     * pay from getUserId and the report time from getBirthday. The sender must fill UserInfo the
     * same way.
     */
    private void fillDetail() {
        initTitleBar("详情");
        Intent intent = getIntent();
        UserInfo data = (UserInfo) intent.getSerializableExtra("detail");
        nameView.setText("真实姓名："+data.getNickname());
        phoneView.setText("联系方式："+data.getAddress());
        companyView.setText("公司名称："+data.getCity());
        addressView.setText("公司地址："+data.getUserName());
        contentView.setText("具体内容："+data.getGender()+"\n举报时间："+data.getBirthday());
        salaryView.setText("拖欠薪资："+data.getUserId());
    }


    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rights_wages_detail);
		initViews();
		fillDetail();
	}

}
