/*
 * Confirm button of the street dialog; it does nothing, because each tap on a street already
 * stores it.
 */
package com.gardedex.publish;

import android.content.DialogInterface;

class WeekendAddressConfirmListener implements DialogInterface.OnClickListener {
    final WeekendAddressClickListener weekendAddress;

    WeekendAddressConfirmListener(WeekendAddressClickListener weekendAddress) {
       this.weekendAddress = weekendAddress;
    }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
