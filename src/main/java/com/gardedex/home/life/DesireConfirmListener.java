/*
 * On the dialog's button, calls claimDesires on the Desire screen and then dismisses the dialog.
 */
package com.gardedex.home.life;

import android.content.DialogInterface;

class DesireConfirmListener implements DialogInterface.OnClickListener {

    final Desire activity;

    DesireConfirmListener(Desire activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.claimDesires();
        dialog.dismiss();
    }
}
