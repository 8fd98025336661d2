/*
 * Drives paging for the Record pull-to-refresh list through the activity's pageIndex and maxPage
 * strings, starting a RecordLoadTask with the page to fetch.
 */
package com.gardedex.my.score;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RecordRefreshListener
  implements com.handmark.pulltorefresh.library.k
{
  final Record recordActivity;

  RecordRefreshListener(Record paramRecord)
  {
    this.recordActivity = paramRecord;
  }

  // pull down: reload from the first page
  public void a(PullToRefreshBase paramPullToRefreshBase)
  {
    String str = DateUtils.formatDateTime(this.recordActivity.getApplicationContext(), System.currentTimeMillis(), 524305);
    paramPullToRefreshBase.i().a(str);
    RecordLoadTask localRecordLoadTask = new RecordLoadTask(this.recordActivity);
    String[] arrayOfString = new String[1];
    Record localRecord = this.recordActivity;
    // pageIndex is reset on the activity as well as passed to the task, so a later pull-up counts
    // on from 1.
    localRecord.pageIndex = "1";
    arrayOfString[0] = "1";
    localRecordLoadTask.execute(arrayOfString);
  }

  // pull up: load the next page while there is one
  public void b(PullToRefreshBase paramPullToRefreshBase)
  {
    String str = DateUtils.formatDateTime(this.recordActivity.getApplicationContext(), System.currentTimeMillis(), 524305);
    paramPullToRefreshBase.i().a(str);
    Record localRecord = this.recordActivity;
    // Page strings are parsed as ints: from pageIndex "2" this gives "3". With maxPage "3", page 3
    // loads; the next pull gives "4" and posts message 100 after 1000 ms, and pageIndex stays
    // advanced until a pull-down resets it.
    localRecord.pageIndex = (1 + Integer.valueOf(this.recordActivity.pageIndex).intValue()+"");
    if (Integer.valueOf(this.recordActivity.pageIndex).intValue() <= Integer.valueOf(this.recordActivity.maxPage).intValue())
      new RecordLoadTask(this.recordActivity).execute(new String[] { this.recordActivity.pageIndex });
    else
      this.recordActivity.handler.sendEmptyMessageDelayed(100, 1000L);
  }
}
