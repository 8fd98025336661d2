/*
 * Writes the date picked in a DatePickerDialog into partyDate as year-MM-dd text; it shares the
 * activity's pickerIndex, pickerCount and pickerMode fields with BranchRegEndDateListener.
 */
package com.gardedex.home.life;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BranchRegStartDateListener implements DatePickerDialog.OnDateSetListener {

    final BranchRegActivity activity;

    BranchRegStartDateListener(BranchRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker arg0, int year, int month, int day) {
        activity.pickerIndex = year;
        activity.pickerCount = month;
        activity.pickerMode = day;
        // The month from the picker is zero-based, so month 11 shows as "12"; single-digit months
        // and days are zero-padded.
        activity.partyDate.setText(activity.pickerIndex + "-"
                + (activity.pickerCount + 1 < 10 ? "0" + (activity.pickerCount + 1) : activity.pickerCount + 1) + "-"
                + (activity.pickerMode < 10 ? "0" + activity.pickerMode : activity.pickerMode));
    }

}
