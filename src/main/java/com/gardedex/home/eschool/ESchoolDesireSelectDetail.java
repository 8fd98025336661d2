/*
 * Shows the details of one training request, which arrives as a serialized OrderDetail under the
 * "detail" extra. onCreate reads the extra before binding the views, and fillData then copies its
 * fields into six text views.
 */
package com.gardedex.home.eschool;

import android.os.Bundle;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.OrderDetail;

public class ESchoolDesireSelectDetail extends BaseActivity {

	private TextView nameText,typeText,levelText,timeText,contentText,phoneText;
	private OrderDetail desire;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eschool_desire_detail);
		desire=(OrderDetail)getIntent().getSerializableExtra("detail");
		
		initViews();
		initTitleBar("培训机构详情");
		fillData();
	}
	
	private void initViews() {
		bindViews();
		nameText=(TextView)findViewById(R.id.eschool_desire_detail_txt1);
		typeText=(TextView)findViewById(R.id.eschool_desire_detail_txt2);
		levelText=(TextView)findViewById(R.id.eschool_desire_detail_txt3);
		timeText=(TextView)findViewById(R.id.eschool_desire_detail_txt4);
		contentText=(TextView)findViewById(R.id.eschool_desire_detail_txt6);
		phoneText=(TextView)findViewById(R.id.eschool_desire_detail_txt5);
	}
	
	/**
	 * The getters follow the field use in ESchoolDesireSelect: goodsCount is the zone name,
	 * updateTime the name, buyerName the date, payAmount the type, shipStatus the content and
	 * refundStatus the phone.
	 */
	private void fillData() {
		nameText.setText(desire.getGoodsCount());
		typeText.setText(desire.getUpdateTime());
		levelText.setText(desire.getBuyerName());
		timeText.setText(desire.getPayAmount());
		contentText.setText(desire.getShipStatus());
		phoneText.setText(desire.getRefundStatus());
	}
}
