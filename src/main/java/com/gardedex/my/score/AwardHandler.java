/*
 * Dispatches messages for an Award by code: 100 calls q() on its list view, 12 feeds the org.d.a.h
 * payload to handleResult and refreshes the adapter from awardList, and 8 shows state 103.
 */
package com.gardedex.my.score;

import android.os.Handler;
import android.os.Message;

class AwardHandler extends Handler {
    final Award a;

    AwardHandler(Award award) {
        super();
        a = award;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                a.listView.q();
                break;
            case 12:
                a.handleResult((org.d.a.h) msg.obj);
                a.adapter.setItems(a.awardList);
                a.adapter.notifyDataSetChanged();
                break;
            case 8:
                a.showState(103);
        }
    }
}
