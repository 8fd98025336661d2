/*
 * Dispatches messages for a LuckyDrawRecordsActivity. 100 calls q(), shows the endhint toast and
 * sets mode PULL_FROM_START; 8 shows state 103; 1 parses records. 50 requests records for the
 * payload's text, and 51 passes the payload to handleExchangeResponse.
 */
package com.gardedex.my.score;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gardedex.home.R;

class LuckyDrawRecordsHandler extends Handler {
    final LuckyDrawRecordsActivity a;

    LuckyDrawRecordsHandler(LuckyDrawRecordsActivity luckyDrawRecordsActivity) {
        super();
        a = luckyDrawRecordsActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                a.refreshListView.q();
                Toast.makeText(a.getApplicationContext(), a.getResources().getString(R.string.endhint), Toast.LENGTH_SHORT).show();
                // LuckyDrawRecordsRefreshListener.a() sets the mode back to BOTH on a reload from
                // the first page.
                a.refreshListView.a(com.handmark.pulltorefresh.library.g.PULL_FROM_START);
                break;
            case 8:
                a.showState(103);
                break;
            case 1:
                a.parseRecords((org.d.a.h) msg.obj);
                break;
            case 50:
                a.requestRecords(msg.obj.toString());
                break;
            case 51:
                a.handleExchangeResponse((org.d.a.h) msg.obj);
            default:
        }
    }
}
