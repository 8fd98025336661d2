/*
 * Pull-to-refresh listener for consultList in Publish: a() replaces the list, resets pageNum to 1,
 * applies g.BOTH to pullRefreshList and loads; b() applies g.BOTH again, then loads the next page
 * or posts message 100 after 1000 ms.
 */
package com.gardedex.my;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.k;

import java.util.ArrayList;

class PublishRefreshLoader implements k {
    final Publish publish;

     PublishRefreshLoader(Publish object) {
        publish = object;
    }

    @Override
    public void a(PullToRefreshBase pulltorefreshbase) {
        // 524305: abbreviated date and time
        String s = DateUtils.formatDateTime(publish.getApplicationContext(), System.currentTimeMillis(), 524305);
        pulltorefreshbase.i().a(s);
        publish.consultList = new ArrayList();
        publish.pageNum = 1;
        // Unlike PublishRefreshHandler, the mode call comes after the list and page are reset.
        publish.pullRefreshList.a(com.handmark.pulltorefresh.library.g.BOTH);
        publish.loadConsultList();
    }

    @Override
    public void b(PullToRefreshBase pulltorefreshbase) {
        String s = DateUtils.formatDateTime(publish.getApplicationContext(), System.currentTimeMillis(), 524305);
        pulltorefreshbase.i().a(s);
        // g.BOTH is applied on every load-more pull, even when no page is left.
        publish.pullRefreshList.a(com.handmark.pulltorefresh.library.g.BOTH);
        // pageNum 4 with maxPage 4 becomes 5, so loadConsultList is skipped.
        publish.pageNum = publish.pageNum + 1;
        if(publish.pageNum <= publish.maxPage)
        {
            publish.loadConsultList();
        } else
        {
            publish.handler.sendEmptyMessageDelayed(100, 1000L);
        }
    }
}
