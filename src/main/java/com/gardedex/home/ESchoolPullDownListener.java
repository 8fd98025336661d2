/*
 * Drives paging for the school course list. Pull-down resets the list to page 1 and reloads.
 * Pull-up advances currentPage and loads that page while it is within pageIndex. Once past it,
 * pull-up asks the school's handler to show the end hint one second later.
 */
package com.gardedex.home;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;

class ESchoolPullDownListener implements OnRefreshListener2 {
    final ESchool school;

    ESchoolPullDownListener(ESchool school) {
        this.school = school;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // 从这里开始刷新工作
        String label = DateUtils.formatDateTime(
                school.getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_ABBREV_ALL);
        // 下拉
        refreshView.i().a(label);
        // Re-enables pulling from both ends, which the handler narrows to pull-from-start after
        // the last page.
        refreshView.setMode(Mode.BOTH);

        // A fresh list plus page 1 makes loadCourses rebuild the list from the first page.
        school.courseList = new ArrayList<>();
        school.currentPage = 1;
        school.loadCourses();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(
                school.getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.i().a(label);

        school.refreshList.setMode(Mode.BOTH);
        // currentPage is advanced even when no load follows, so it can sit one past pageIndex
        // until the next pull-down resets it.
        school.currentPage++;

        // pageIndex acts as the last page here. For example, with pageIndex 3 and currentPage 3,
        // the pull-up makes it 4, which fails 4 <= 3 and posts message 100.
        if (school.currentPage <= school.pageIndex) {
            school.loadCourses();
        } else {
            school.handler.sendEmptyMessageDelayed(100, 1000);
        }
    }
}
