/*
 * Single-choice handler for the years dialog that records the picked position and its label on
 * Info.
 */
package com.gardedex.my;

import android.content.DialogInterface;

class InfoYearSelectListener implements DialogInterface.OnClickListener {
    InfoYearSelectListener(Info info) {
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // Index and label stay in step: choosing item 2 sets yearsIndex to "2" and years to
        // yearsOptions[2].
        info.yearsIndex = (new StringBuilder()).append(i).toString();
        info.years = info.yearsOptions[i];
    }

    final Info info;
}
