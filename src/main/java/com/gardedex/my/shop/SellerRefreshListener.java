/*
 * Pull-to-refresh callbacks for the MyShopSeller order list, working on the owner's page,
 * pageTotal, orderList and handler fields. Each callback first formats the current time with
 * DateUtils and passes the text to refreshView.i().a before touching the list state.
 */
package com.gardedex.my.shop;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class SellerRefreshListener implements com.handmark.pulltorefresh.library.k {
    
    final MyShopSeller owner;

    SellerRefreshListener(final MyShopSeller owner) {
        this.owner = owner;
    }

    // Pull down: reload from the first page.
    @Override
    public void a(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(this.owner.getApplicationContext(), System.currentTimeMillis(), 524305);
        refreshView.i().a(label);
        this.owner.listView.a(com.handmark.pulltorefresh.library.g.BOTH);
        // A new list replaces the old one, so rows from earlier pages are dropped before page 1 is
        // requested.
        this.owner.orderList = new ArrayList<Object>();
        this.owner.page = 1;
        this.owner.requestOrders();
    }

    // Pull up: load the next page, or report the end.
    @Override
    public void b(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(this.owner.getApplicationContext(), System.currentTimeMillis(), 524305);
        refreshView.i().a(label);
        MyShopSeller seller = this.owner;
        int i = seller.page;
        // page is raised before the check and stays raised past the end. Example: page 3 with
        // pageTotal 3 becomes 4, fails the test and sends message 100 after 1000 ms.
        seller.page = (i + 1);
        if (this.owner.page <= this.owner.pageTotal) {
            this.owner.requestOrders();
            return;
        }
        this.owner.handler.sendEmptyMessageDelayed(100, 1000);
    }
}
