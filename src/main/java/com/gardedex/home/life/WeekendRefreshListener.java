/*
 * Pages the WeekendActivity list: one method restarts from page 1 with a new items list and calls
 * loadData, the other loads the next page until maxPage is passed.
 */
package com.gardedex.home.life;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class WeekendRefreshListener implements com.handmark.pulltorefresh.library.k {

    final WeekendActivity activity;

    WeekendRefreshListener(WeekendActivity activity) {
        this.activity=activity;
    }

    @Override
    public void a(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.i().a(label);
        // Unlike HometownRefreshListener, this passes BOTH to the activity's listView rather than
        // to the refreshView argument.
        activity.listView.a(com.handmark.pulltorefresh.library.g.BOTH);
        activity.items = new ArrayList();
        activity.page = 1;
        activity.loadData();
    }

    @Override
    public void b(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.i().a(label);
        activity.page++;
        // page is raised first, so with maxPage 1 the first call moves page to 2, skips loadData
        // and asks the activity's handler for message 100 one second later.
        if (activity.page <= activity.maxPage) {
            activity.loadData();
        } else {
            activity.handler.sendEmptyMessageDelayed(100, 1000);
        }
    }
}
