/*
 * Dialog button handler that just cancels the dialog it is attached to, whichever button index was
 * pressed.
 */
package com.gardedex.my;

import android.content.DialogInterface;

class InfoCancelListener implements DialogInterface.OnClickListener {
    InfoCancelListener(Info info) {
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }

    final Info info;
}
