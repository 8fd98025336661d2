/*
 * Dialog button handler that detaches the nickname input from its parent view and then cancels the
 * dialog.
 */
package com.gardedex.my;

import android.content.DialogInterface;
import android.view.ViewGroup;

class InfoRemoveViewListener implements DialogInterface.OnClickListener {
    InfoRemoveViewListener(Info info) {
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // Android refuses to add a view that still has a parent, so detaching lets the same
        // nickNameInput go into a later dialog; the input must have a parent here, or removeView
        // is called on null.
        ViewGroup viewgroup = (ViewGroup)info.nickNameInput.getParent();
        viewgroup.removeView(info.nickNameInput);
        dialoginterface.cancel();
    }

    final Info info;
}
