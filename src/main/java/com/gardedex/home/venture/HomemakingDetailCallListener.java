/*
 * Opens the phone dialer from HomemakingDetail with a number taken from the given OrderDetail,
 * then closes that screen.
 */
package com.gardedex.home.venture;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gardedex.model.OrderDetail;

/**
 * 拨打电话事件监听
 *
 */
class HomemakingDetailCallListener implements android.view.View.OnClickListener {
	private final OrderDetail item;
	final HomemakingDetail homemakingDetail;

	HomemakingDetailCallListener(HomemakingDetail homemakingdetail,
			OrderDetail orderdetail) {
		super();
		homemakingDetail = homemakingdetail;
		item = orderdetail;
	}

	@Override
	public void onClick(View view) {
		// The tel: URI is built from item.getRefundReason(). ACTION_DIAL only fills in the dialer;
		// the user still places the call.
		Intent intent = new Intent("android.intent.action.DIAL", Uri.parse((new StringBuilder("tel:")).append(item.getRefundReason()).toString()));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		homemakingDetail.startActivity(intent);
		// HomemakingDetail finishes right after starting the dialer.
		homemakingDetail.finish();
	}
}
