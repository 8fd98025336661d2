/*
 * Writes the date picked in a DatePickerDialog into workDate as year-MM-dd text, passing the parts
 * through the activity's shared picker fields.
 */
package com.gardedex.home.life;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BranchRegEndDateListener implements DatePickerDialog.OnDateSetListener {

    final BranchRegActivity activity;

    BranchRegEndDateListener(BranchRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker arg0, int year, int month, int day) {
        activity.pickerIndex = year;
        activity.pickerCount = month;
        activity.pickerMode = day;
        // The picker's month is zero-based, so it gets one added; month and day below 10 get a
        // leading zero, e.g. month 0, day 7 gives "-01-07".
        activity.workDate.setText(activity.pickerIndex + "-"
                + (activity.pickerCount + 1 < 10 ? "0" + (activity.pickerCount + 1) : activity.pickerCount + 1) + "-"
                + (activity.pickerMode < 10 ? "0" + activity.pickerMode : activity.pickerMode));
    }

}
