package com.gardedex.publish;

import android.content.DialogInterface;

/**
 * Each tap on a street writes its index to zoneIndex and its name to streetName on AddWeekend and
 * shows the name in roadView, before any confirm. For example, tapping the third entry later sends
 * weekend_zone=2.
 */
class WeekendStreetSelectListener implements DialogInterface.OnClickListener {
	private final String[] streets;
	final WeekendAddressClickListener weekendAddress;

	WeekendStreetSelectListener(WeekendAddressClickListener weekendAddress,
			String[] streets) {
		this.weekendAddress = weekendAddress;
		this.streets=streets;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		weekendAddress.weekend.zoneIndex = which;
		weekendAddress.weekend.streetName = streets[which];
		weekendAddress.weekend.roadView
				.setText(weekendAddress.weekend.streetName);
	}

}
