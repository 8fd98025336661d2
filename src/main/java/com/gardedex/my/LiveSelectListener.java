/*
 * Stores the tapped row as liveIndex, a decimal string, and live, the matching entry of
 * liveOptions.
 */
package com.gardedex.my;

import android.content.DialogInterface;

class LiveSelectListener implements android.content.DialogInterface.OnClickListener {
    final Info info;

     LiveSelectListener(Info object) {
        info = object;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        info.liveIndex = (new StringBuilder(String.valueOf(i))).toString();
        info.live = info.liveOptions[i];
    }
}
