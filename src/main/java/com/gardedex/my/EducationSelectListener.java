/*
 * Stores the tapped row in Info as educationIndex, a decimal string such as "3", and as education,
 * that row's entry of educationOptions.
 */
package com.gardedex.my;

import android.content.DialogInterface;

class EducationSelectListener implements android.content.DialogInterface.OnClickListener {
    final Info info;

     EducationSelectListener(Info object) {
        info = object;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        info.educationIndex = (new StringBuilder(String.valueOf(i))).toString();
        info.education = info.educationOptions[i];
    }
}
