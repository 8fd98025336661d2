/*
 * Shows the order id and order number of the OrderDetail passed as the "detail" extra in the
 * content and translation text views of the consultdetail layout, with that layout's time text and
 * button row hidden.
 */
package com.gardedex.home.job;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.OrderDetail;

public class JobPolicyDetail extends BaseActivity {
	private TextView timeText, contentText, translationText;
	private LinearLayout buttonLayout;

	private void initViews() {
		bindViews();
		timeText = (TextView) findViewById(R.id.consultdetail_time);
		buttonLayout = (LinearLayout) findViewById(R.id.consultdetail_btn);
		// Both are hidden so only the content and translation texts show on this screen.
		buttonLayout.setVisibility(View.GONE);
		timeText.setVisibility(View.GONE);
		contentText = (TextView) findViewById(R.id.consultdetail_content);
		translationText = (TextView) findViewById(R.id.consultdetail_Tcontent);
	}

	private void initData() {
		initTitleBar("详情");
		Intent intent = getIntent();
		// Without the "detail" extra, detail is null and the next line throws.
		OrderDetail detail = (OrderDetail) intent.getSerializableExtra("detail");
		contentText.setText(detail.getOrderId());
		translationText.setText(detail.getOrderNo());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consultdetail);
		initViews();
		initData();
	}
}
