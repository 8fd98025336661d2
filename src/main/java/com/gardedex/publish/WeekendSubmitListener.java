/*
 * Passes a click on the publish button to AddWeekend.submit, which checks and posts the form.
 */
package com.gardedex.publish;

import android.view.View;

class WeekendSubmitListener implements View.OnClickListener {
    final AddWeekend weekend;

    WeekendSubmitListener(AddWeekend weekend) {
       this.weekend = weekend;
    }
	@Override
	public void onClick(View arg0) {
		weekend.submit();
	}

}
