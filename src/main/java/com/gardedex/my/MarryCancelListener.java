/*
 * Cancels the dialog it is attached to; the stored Info is kept but never read, so no marriage
 * choice changes.
 */
package com.gardedex.my;

import android.content.DialogInterface;

class MarryCancelListener implements android.content.DialogInterface.OnClickListener {
    final Info info;

     MarryCancelListener(Info object) {
        info = object;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }
}
