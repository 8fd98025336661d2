/*
 * Single-choice dialog handler that copies the picked option text into Info.gender.
 */
package com.gardedex.my;

import android.content.DialogInterface;

class InfoOptionClickListener implements DialogInterface.OnClickListener {
    InfoOptionClickListener(Info info, String as[]) {
        this.info = info;
        options = as;
        
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // i is the index of the chosen item, so options must be the same array the dialog
        // displays.
        info.gender = options[i];
    }

    final Info info;
    private final String options[];
}
