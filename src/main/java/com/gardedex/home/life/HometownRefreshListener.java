/*
 * Pages the HometownActivity list: one method reloads from page 1 into a fresh activities list,
 * the other loads the next page or posts message 100 to HometownHandler once maxPage is passed.
 */
package com.gardedex.home.life;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class HometownRefreshListener implements com.handmark.pulltorefresh.library.k {

    final HometownActivity activity;

    HometownRefreshListener(HometownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.i().a(label);
        // BOTH is passed to the refresh view that fired, whereas HometownHandler passes
        // PULL_FROM_START to the list view after the last page.
        refreshView.a(com.handmark.pulltorefresh.library.g.BOTH);
        activity.activities = new ArrayList();
        activity.page = 1;
        activity.loadActivities();
    }

    @Override
    public void b(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.i().a(label);
        // page is raised before the test, so with maxPage 2 a call at page 2 loads nothing, leaves
        // page at 3 and queues message 100 for 1000 ms later.
        activity.page++;
        if (activity.page <= activity.maxPage) {
            activity.loadActivities();
        } else {
            activity.handler.sendEmptyMessageDelayed(100, 1000);
        }
    }
}
