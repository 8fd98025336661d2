/*
 * Dialog button handler that cancels its dialog, ignores the button index and leaves the Info
 * screen's own fields untouched.
 */
package com.gardedex.my;

import android.content.DialogInterface;

class InfoDialogCancelListener implements DialogInterface.OnClickListener {
    InfoDialogCancelListener(Info info) {
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();/* 取消对话框 */
    }

    final Info info;
}
