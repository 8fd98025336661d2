/*
 * Saves the tapped row into Info: incomeIndex gets its number as a string and income gets the
 * matching incomeOptions entry.
 */
package com.gardedex.my;

import android.content.DialogInterface;

class IncomeSelectListener implements android.content.DialogInterface.OnClickListener {
    final Info info;

     IncomeSelectListener(Info object) {
        info = object;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        info.incomeIndex = (new StringBuilder(String.valueOf(i))).toString();
        info.income = info.incomeOptions[i];
    }
}
