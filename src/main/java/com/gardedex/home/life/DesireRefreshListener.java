/*
 * Drives paging for the Desire list: one method starts over from page 1 with a fresh desires list,
 * the other asks for the next page until maxPage is passed.
 */
package com.gardedex.home.life;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class DesireRefreshListener implements com.handmark.pulltorefresh.library.k {

    final Desire activity;

    DesireRefreshListener(Desire activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase refreshView) {
        // Each call labels the refresh view with the current date and time in abbreviated form.
        String label = DateUtils.formatDateTime(
                activity.getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        refreshView.i().a(label);
        activity.listView.a(com.handmark.pulltorefresh.library.g.BOTH);
        activity.desires = new ArrayList();
        activity.page = 1;
        activity.loadDesires();
    }

    @Override
    public void b(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(
                activity.getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.i().a(label);
        // page goes up before the check, e.g. with maxPage 3 and page 3 it becomes 4, nothing
        // loads and message 100 reaches DesireHandler after 1000 ms; only the other method sets
        // page back to 1.
        activity.page++;
        if (activity.page <= activity.maxPage) {

            activity.loadDesires();

        } else {
            activity.handler.sendEmptyMessageDelayed(100, 1000);
        }
    }
}
