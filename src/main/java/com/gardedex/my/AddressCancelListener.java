/*
 * Dismisses the dialog it is attached to by cancelling it; the stored Info is never read, so no
 * selection changes.
 */
package com.gardedex.my;

import android.content.DialogInterface;

/**
 * Holds Info only to match its sibling listeners.
 */
class AddressCancelListener implements android.content.DialogInterface.OnClickListener {
    final Info info;

     AddressCancelListener(Info object) {
        info = object;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }
}
