/*
 * Refresh callbacks for a LuckyDrawRecordsActivity; both stamp the refresh label with the current
 * time. a() restores mode BOTH, empties records and fetches page 1. b() advances currentPage and
 * fetches it while within maxPage, or else posts message 100 after one second.
 */
package com.gardedex.my.score;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.k;

import java.util.ArrayList;

class LuckyDrawRecordsRefreshListener implements k {
    final LuckyDrawRecordsActivity a;

    LuckyDrawRecordsRefreshListener(LuckyDrawRecordsActivity luckyDrawRecordsActivity) {
        a = luckyDrawRecordsActivity;
    }

    @Override
    public void a(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(a.getApplicationContext(), System.currentTimeMillis(), 524305);
        refreshView.i().a(label);
        // Mode BOTH undoes the PULL_FROM_START set when message 100 is handled after the last
        // page.
        a.refreshListView.a(g.BOTH);
        a.records = new ArrayList<>();
        a.currentPage = 1;
        a.fetchPage();
    }

    @Override
    public void b(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(a.getApplicationContext(), System.currentTimeMillis(), 524305);
        refreshView.i().a(label);
        a.currentPage++;
        if (a.currentPage <= a.maxPage) {
            a.fetchPage();
        } else {
            a.handler.sendEmptyMessageDelayed(100, 1000L);
        }
    }
}
