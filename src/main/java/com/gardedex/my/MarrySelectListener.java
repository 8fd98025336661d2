/*
 * Records the tapped row: marryIndex gets the number as a string, which InfoSubmitListener sends
 * as M_Marry.
 */
package com.gardedex.my;

import android.content.DialogInterface;

class MarrySelectListener implements android.content.DialogInterface.OnClickListener {
    final Info info;

     MarrySelectListener(Info object) {
        info = object;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        info.marryIndex = (new StringBuilder(String.valueOf(i))).toString();
        info.marry = info.marryOptions[i];
    }
}
