/*
 * Dialog button handler for DesireDetails: dismisses the dialog first, then opens the MyDesire
 * screen through IntentUtil, doing what DesireMyListListener does for the list screen.
 */
package com.gardedex.home.life;

import android.content.DialogInterface;

import com.gardedex.my.MyDesire;
import com.gardedex.util.IntentUtil;

class DesireDetailsLoginListener implements DialogInterface.OnClickListener {

    final DesireDetails activity;

    DesireDetailsLoginListener(DesireDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        IntentUtil.startActivity(activity, MyDesire.class);
    }

}
