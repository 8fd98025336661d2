/*
 * Cancels the dialog it is attached to; the stored Info is never used.
 */
package com.gardedex.my;

import android.content.DialogInterface;

class JobTitleCancelListener implements android.content.DialogInterface.OnClickListener {
    final Info info;

     JobTitleCancelListener(Info object) {
        info = object;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }
}
