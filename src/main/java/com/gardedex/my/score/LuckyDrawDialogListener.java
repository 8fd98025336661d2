/*
 * Dialog button listener tied to a LuckyDrawActivity; onClick receives the dialog and the pressed
 * button but acts on neither.
 */
package com.gardedex.my.score;

import android.content.DialogInterface;

class LuckyDrawDialogListener implements DialogInterface.OnClickListener {
    final LuckyDrawActivity a;

    LuckyDrawDialogListener(LuckyDrawActivity luckyDrawActivity) {
        a = luckyDrawActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
