/*
 * Pages through Order.statusOrderList for the goods order view. a resets to page 1 with a new
 * empty list and loads; b advances page and loads until maxPage is passed, then schedules message
 * 100 on Order's handler one second later. Both callbacks first give the widget the formatted
 * current date and time.
 */
package com.gardedex.my;

import android.text.format.DateUtils;

import com.gardedex.model.GoodsItem;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.g;

import java.util.ArrayList;

class OrderLoadMoreListener implements
        com.handmark.pulltorefresh.library.k {

    final Order order;

    OrderLoadMoreListener(Order order) {
        this.order = order;
    }

    @Override
    public void a(
            PullToRefreshBase paramPullToRefreshBase) {
        String str = DateUtils.formatDateTime(
                order.getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        paramPullToRefreshBase.i()
                .a(str);

        // Unlike DesirePullListener, this sets the mode on the widget passed in, not on a field of
        // the activity.
        paramPullToRefreshBase.a(g.BOTH);
        // 初始化
        order.statusOrderList = new ArrayList<GoodsItem>();
        // The list and page are both reset before loadStatusOrders, so that call sees page 1 and
        // an empty list.
        order.page = 1;
        order.loadStatusOrders();
    }

    @Override
    public void b(
            PullToRefreshBase paramPullToRefreshBase) {
        // 底部加载中
        String str = DateUtils.formatDateTime(
                order.getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        paramPullToRefreshBase.i()
                .a(str);
        // maxPage is shared with OrderPullListener, which pages its own counter, activityPage.
        order.page += 1;

        // With maxPage 2, page 1 becomes 2 and loads, while page 2 becomes 3 and skips the load;
        // this listener only sets page back in a.
        if (order.page <= order.maxPage)
            // 加载数据
            order.loadStatusOrders();
        else
            order.handler.sendEmptyMessageDelayed(100, 1000);
    }
}
