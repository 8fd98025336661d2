/*
 * Cancel button of the street dialog. It only cancels, so a street already tapped stays stored on
 * AddWeekend.
 */
package com.gardedex.publish;

import android.content.DialogInterface;

class WeekendAddressCancelListener implements DialogInterface.OnClickListener {
final WeekendAddressClickListener weekendAddress;

WeekendAddressCancelListener(WeekendAddressClickListener weekendAddress) {
       this.weekendAddress = weekendAddress;
    }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		 dialog.cancel();
	}

}
