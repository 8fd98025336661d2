/*
 * Pages the psychology article list. Pull-down restarts from page 1 with an empty list. Pull-up
 * loads the next page up to maxPage, or posts message 100 to the shared handler with a one-second
 * delay.
 */
package com.gardedex.home;

import android.text.format.DateUtils;

import com.gardedex.model.ShopDetail;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;

class PsychologyPullDownListener implements OnRefreshListener2 {
    final Psychology psychology;

    PsychologyPullDownListener(Psychology psychology) {
        this.psychology = psychology;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(this.psychology.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.i().a(label);
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        // Replacing the list before setting page 1 lets loadArticles rebuild it from scratch.
        this.psychology.articles = new ArrayList<ShopDetail>();
        psychology.pageIndex = 1;
        psychology.loadArticles();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(this.psychology.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.i().a(label);
        // pageIndex and maxPage are the same fields PsychologyPullListener uses for consults, so
        // both lists share one page counter.
        psychology.pageIndex++;

        // For example, with maxPage 2, the pull-up from page 2 makes pageIndex 3 and no load runs.
        if (psychology.pageIndex <= psychology.maxPage) {
            psychology.loadArticles();
        } else {
            psychology.handler.sendEmptyMessageDelayed(100, 1000);
        }
    }
}
