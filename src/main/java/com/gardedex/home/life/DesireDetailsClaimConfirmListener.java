/*
 * Confirm button of the claim dialog built by DesireDetailsClaimListener: reaches DesireDetails
 * through that listener's activity field, calls claimDesire, then dismisses the dialog.
 */
package com.gardedex.home.life;

import android.content.DialogInterface;

class DesireDetailsClaimConfirmListener implements DialogInterface.OnClickListener {

    final DesireDetailsClaimListener listener;

    DesireDetailsClaimConfirmListener(DesireDetailsClaimListener listener) {
        this.listener=listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.claimDesire();
        dialog.dismiss();
    }

}
