/*
 * Handles message 100 for HometownActivity, which HometownRefreshListener posts one second after
 * page passes maxPage, by showing the endhint toast.
 */
package com.gardedex.home.life;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gardedex.home.R;

class HometownHandler extends Handler {

    final HometownActivity activity;

    HometownHandler(HometownActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            activity.listView.q();
            Toast toast = Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.endhint), Toast.LENGTH_SHORT);
            toast.show();
            // Afterwards the list view is given PULL_FROM_START, while a restart from page 1 in
            // HometownRefreshListener passes BOTH.
            activity.listView.a(com.handmark.pulltorefresh.library.g.PULL_FROM_START);
        }
    };
}
