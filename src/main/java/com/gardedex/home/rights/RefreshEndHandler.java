/*
 * Handles message 100, which AskRefreshListener.b sends after a one-second delay once page passes
 * maxPage. It calls listView.q(), shows the endhint toast and passes g.PULL_FROM_START to
 * listView.a. Other message codes do nothing. AskRefreshListener passes g.BOTH again on its next
 * callback.
 */
package com.gardedex.home.rights;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gardedex.home.R;
import com.handmark.pulltorefresh.library.g;

class RefreshEndHandler extends Handler {
    final Ask ask;

    RefreshEndHandler(Ask ask) {
        this.ask = ask;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 100: 已经没有更多页
            case 100:
                ask.listView.q();
                Toast.makeText(ask.getApplicationContext(), ask.getResources().getString(R.string.endhint), Toast.LENGTH_SHORT).show();
                ask.listView.a(g.PULL_FROM_START);
            default:
        }
    }
}
