/*
 * Routes messages for a LuckyDrawActivity by code: 8 shows state 103, 1 passes the org.d.a.h
 * payload to handleDrawResult, and 1000 passes it to handlePrizeList. 500 wraps the activity's
 * message in a new TextView before calling showMessageDialog.
 */
package com.gardedex.my.score;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

class LuckyDrawHandler extends Handler {
    final LuckyDrawActivity a;

    LuckyDrawHandler(LuckyDrawActivity luckyDrawActivity) {
        super();
        a = luckyDrawActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 8:
                a.showState(103);
                break;
            case 1:
                a.handleDrawResult((org.d.a.h) msg.obj);
                break;
            case 500:
                a.messageView = new TextView(a);
                a.messageView.setText(a.message);
                a.showMessageDialog();
                return;
            case 1000:
                a.handlePrizeList((org.d.a.h) msg.obj);
        }
    }
}
