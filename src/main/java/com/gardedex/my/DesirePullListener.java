/*
 * Drives MyDesire's paged list from the widget's two callbacks. a starts again from page 1 with an
 * empty items list, and b advances pageIndex and loads the next page until maxPage is passed. Both
 * first give the widget the current date and time. Once the last page is passed, b posts message
 * 100 to MyDesire's handler one second later instead of loading.
 */
package com.gardedex.my;

import android.text.format.DateUtils;

import com.gardedex.model.UserInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.k;

import java.util.ArrayList;

class DesirePullListener implements k {

    final MyDesire desire;

    DesirePullListener(MyDesire desire){
        this.desire = desire;
    }

    @Override
    public void a(PullToRefreshBase paramPullToRefreshBase) {
        // DateUtils formats the current time with date and time in abbreviated form, and the
        // result goes to the widget through i().a.
        String str = DateUtils.formatDateTime(
                desire.getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        paramPullToRefreshBase.i()
                .a(str);

        // g.BOTH replaces the g.PULL_FROM_START that MyDesireHandler passes after the last page.
        desire.listView.a(g.BOTH);
        // 初始化数据
        desire.items = new ArrayList<UserInfo>();
        // items and pageIndex are both reset before loadDesires runs, so that call sees page 1 and
        // a new empty list.
        desire.pageIndex = 1;
        // 加载数据
        desire.loadDesires();

    }

    @Override
    public void b(PullToRefreshBase paramPullToRefreshBase) {
        // 底部加载中

        String str = DateUtils.formatDateTime(
                desire.getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        paramPullToRefreshBase.i()
                .a(str);

        // pageIndex is raised before the check and never rolled back: with maxPage 3 and pageIndex
        // 3 it becomes 4, nothing loads and message 100 is scheduled.
        desire.pageIndex += 1;
        if (desire.pageIndex <= desire.maxPage) {
            // 加载数据
            desire.loadDesires();
        } else {
            desire.handler.sendEmptyMessageDelayed(100, 1000);
        }
    }

}
