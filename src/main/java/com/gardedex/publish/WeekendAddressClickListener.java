/*
 * Opens the street dialog for AddWeekend. DialogUtil builds it with seven streets and confirm,
 * cancel and per-item listeners, and the dialog is stored in the activity's loadingDialog.
 */
package com.gardedex.publish;

import android.app.Dialog;
import android.view.View;

import com.gardedex.util.DialogUtil;

class WeekendAddressClickListener implements View.OnClickListener {
    final AddWeekend weekend;

    WeekendAddressClickListener(AddWeekend weekend) {
    this.weekend=weekend;
    }
	@Override
	public void onClick(View v) {
		weekend.loadingDialog = new Dialog(weekend);		
		String [] streets={"招宝山街道","蛟川街道","骆驼街道","庄市街道","贵驷街道","澥浦镇","九龙湖镇"};
		weekend.loadingDialog = DialogUtil.createChoiceDialog(
				weekend, "街道", streets, "确定", "取消", new WeekendAddressConfirmListener(this),
				new WeekendAddressCancelListener(this), new WeekendStreetSelectListener(this,streets));
		weekend.loadingDialog.show();
		// Set after show. The back key and outside touches then do not close the dialog.
		weekend.loadingDialog.setCancelable(false);
	}

}
