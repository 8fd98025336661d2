/*
 * Pages the psychology consult list. Pull-down clears consults and reloads page 1. Pull-up moves
 * to the next page while it is within maxPage, and otherwise posts message 100 so the handler
 * shows the end hint a second later.
 */
package com.gardedex.home;

import android.text.format.DateUtils;

import com.gardedex.model.UserInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;

class PsychologyPullListener implements OnRefreshListener2 {
    final Psychology psychology;

    PsychologyPullListener(Psychology psychology) {
        this.psychology = psychology;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(psychology.getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_ABBREV_ALL);
        // 下拉
        refreshView.i().a(label);
        refreshView.setMode(Mode.BOTH);

        // A new empty consults list plus page 1 makes loadConsults start over.
        psychology.consults = new ArrayList<UserInfo>();
        psychology.pageIndex = 1;
        psychology.loadConsults();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(psychology.getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.i().a(label);

        // Restores pulling at both ends, in case the handler narrowed it after the last page.
        psychology.listView.setMode(Mode.BOTH);
        psychology.pageIndex++;

        // Past maxPage, pageIndex stays incremented until the next pull-down resets it to 1.
        if (psychology.pageIndex <= psychology.maxPage) {
            psychology.loadConsults();
        } else {
            psychology.handler.sendEmptyMessageDelayed(100, 1000);
        }
    }
}
