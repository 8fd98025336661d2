package com.gardedex.publish;

import android.content.DialogInterface;
import android.view.View;

import com.gardedex.util.DialogUtil;

/**
 * Opens the day picker of the weekend form. Each tapped day is stored at once and sent as
 * weekend_time: 0 is Saturday, 1 Sunday, as WeekendDetail reads it.
 */
class WeekendClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	private final String[] days = { "周六", "周日" };
	final AddWeekend weekend;

	WeekendClickListener(AddWeekend weekend) {
		this.weekend = weekend;
	}

	@Override
	public void onClick(View v) {
		weekend.loadingDialog = DialogUtil.createChoiceDialog(weekend, "时间", days, "确定", "取消", null, null, this);
		weekend.loadingDialog.show();
		weekend.loadingDialog.setCancelable(false);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		weekend.timeIndex = which;
		weekend.timeName = days[which];
		weekend.timeView.setText(weekend.timeName);
	}
}
