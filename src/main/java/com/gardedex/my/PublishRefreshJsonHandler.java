/*
 * Pull-to-refresh listener for transactionList in Publish, shaped like PublishRefreshHandler: a()
 * resets the list and pageNum, then calls loadTransactionList; b() loads the next page or, past
 * maxPage, posts message 100 after one second.
 */
package com.gardedex.my;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.k;

import java.util.ArrayList;

class PublishRefreshJsonHandler implements k {
    final Publish publish;

     PublishRefreshJsonHandler(Publish object) {
        publish = object;
    }

    @Override
    public void a(PullToRefreshBase pulltorefreshbase) {
        // 524305: abbreviated date and time
        String s = DateUtils.formatDateTime(publish.getApplicationContext(), System.currentTimeMillis(), 524305);
        pulltorefreshbase.i().a(s);
        // Here the view that fired the callback gets g.BOTH, not pullRefreshList.
        pulltorefreshbase.a(com.handmark.pulltorefresh.library.g.BOTH);
        publish.transactionList = new ArrayList();
        // pageNum and maxPage are the same Publish fields the story and consult handlers use.
        publish.pageNum = 1;
        publish.loadTransactionList();
    }

    @Override
    public void b(PullToRefreshBase pulltorefreshbase) {
        String s = DateUtils.formatDateTime(publish.getApplicationContext(), System.currentTimeMillis(), 524305);
        pulltorefreshbase.i().a(s);
        // pageNum 2 with maxPage 5 becomes 3 and loads; 6 would skip loading and post message 100.
        publish.pageNum = publish.pageNum + 1;
        if(publish.pageNum <= publish.maxPage)
        {
            publish.loadTransactionList();
        } else
        {
            publish.handler.sendEmptyMessageDelayed(100, 1000L);
        }
    }
}
