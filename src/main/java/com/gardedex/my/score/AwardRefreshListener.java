/*
 * Refresh callbacks for an Award's list; both put the current time on the refresh label. a()
 * reloads from page "1". b() moves to the next page and loads it only while that page is within
 * maxPage.
 */
package com.gardedex.my.score;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.k;

class AwardRefreshListener implements k {
    final Award a;

    AwardRefreshListener(Award award) {
        a = award;
    }

    @Override
    public void a(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(a.getApplicationContext(), System.currentTimeMillis(), 524305);
        refreshView.i().a(label);
        a.page = "1";
        new AwardLoadTask(a).execute("1");
    }

    @Override
    public void b(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(a.getApplicationContext(), System.currentTimeMillis(), 524305);
        refreshView.i().a(label);
        // page is held as text, so "3" is parsed, incremented and stored back as "4".
        a.page = Integer.valueOf(a.page) + 1 + "";
        if (Integer.valueOf(a.page) <= Integer.valueOf(a.maxPage)) {
            new AwardLoadTask(a).execute(a.page);
        } else {
            a.handler.sendEmptyMessageDelayed(100, 1000L);
        }
    }
}
