/*
 * Receives the delayed end-of-pages message posted by the psychology pull listeners. It calls q on
 * the list view, shows the end-hint toast, and limits pulling to the start.
 */
package com.gardedex.home;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

class PsychologyHandler extends Handler {
    final Psychology psychology;

    PsychologyHandler(Psychology psychology) {
        this.psychology = psychology;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only code 100 is handled. Both pull listeners send it one second after paging runs past
        // maxPage.
        if (msg.what == 100) {
            // 会在指定时间后，执行此处代码。
            psychology.listView.q();
            // 提示用户
            Toast.makeText(
                    psychology.getApplicationContext(),
                    psychology.getResources().getString(R.string.endhint),
                    Toast.LENGTH_SHORT).show();
            psychology.listView
                    .setMode(Mode.PULL_FROM_START);
        }
    }
}
