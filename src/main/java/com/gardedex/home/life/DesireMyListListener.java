/*
 * Dialog button handler for the Desire screen that dismisses the dialog before opening MyDesire
 * through IntentUtil, mirroring DesireDetailsLoginListener on the details screen.
 */
package com.gardedex.home.life;

import android.content.DialogInterface;

import com.gardedex.my.MyDesire;
import com.gardedex.util.IntentUtil;

class DesireMyListListener implements DialogInterface.OnClickListener {

    final Desire activity;

    DesireMyListListener(Desire activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        IntentUtil.startActivity(activity, MyDesire.class);
    }
}
