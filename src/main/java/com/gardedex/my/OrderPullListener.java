/*
 * Pages through Order.orderList for the e-life order view, using activityPage and loadOrders where
 * OrderLoadMoreListener uses page and loadStatusOrders. a starts over from page 1 with a new empty
 * list. b moves one page on while activityPage stays within maxPage, and otherwise schedules
 * message 100 on Order's handler one second later.
 */
package com.gardedex.my;

import android.text.format.DateUtils;

import com.gardedex.model.FilterInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.k;

import java.util.ArrayList;

class OrderPullListener implements k {

    final Order order;

    OrderPullListener(Order order){
        this.order = order;
    }

    @Override
    public void a(
            PullToRefreshBase paramPullToRefreshBase) {
        // Both callbacks format the current time with date and time, abbreviated, and give it to
        // the widget through i().a.
        String str = DateUtils.formatDateTime(
                order.getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        paramPullToRefreshBase.i()
                .a(str);


        paramPullToRefreshBase.a(g.BOTH);
        // 初始化
        order.orderList = new ArrayList<FilterInfo>();
        // 从第一页获取数据
        order.activityPage = 1;
        // orderList and activityPage are set first, so loadOrders sees page 1 and an empty list.
        order.loadOrders();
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

        // activityPage rises even when the check then fails: with maxPage 1, the first b raises it
        // to 2 and only schedules message 100.
        order.activityPage += 1;
        if (order.activityPage <= order.maxPage) {
            // 加载数据
            order.loadOrders();
        } else {
            order.handler.sendEmptyMessageDelayed(100, 1000);
        }
    }
}
