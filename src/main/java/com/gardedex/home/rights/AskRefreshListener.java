/*
 * Handles the two callbacks of Ask's pull-to-refresh list. a restarts from page 1 with a fresh
 * items list. b moves to the next page, or, once past maxPage, asks Ask.handler to finish after
 * one second.
 */
package com.gardedex.home.rights;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.k;

import java.util.ArrayList;

class AskRefreshListener implements k {
    final Ask ask;

    AskRefreshListener(Ask ask) {
        this.ask = ask;
    }

    @Override
    public void a(PullToRefreshBase refreshView) {
        // Each callback passes the current time, formatted by DateUtils with the given flags
        // value, to refreshView.i().a before loading.
        String label = DateUtils.formatDateTime(ask.getApplicationContext(), System.currentTimeMillis(), 524305);
        refreshView.i().a(label);
        ask.items = new ArrayList();
        ask.page = 1;
        ask.listView.a(g.BOTH);
        ask.loadPage();
    }

    @Override
    public void b(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(ask.getApplicationContext(), System.currentTimeMillis(), 524305);
        refreshView.i().a(label);
        ask.listView.a(g.BOTH);
        ++ask.page;
        // With maxPage 3 and page 3, page becomes 4 and only message 100 is sent. page is not
        // rolled back, so later calls keep sending it until a resets page to 1.
        if (ask.page > ask.maxPage) {
            ask.handler.sendEmptyMessageDelayed(100, 1000L);
        } else {
            ask.loadPage();
        }
    }
}
