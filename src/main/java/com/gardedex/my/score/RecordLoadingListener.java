/*
 * Retry action for Record that sets state 104 and then calls loadRecords to fetch the list again.
 */
package com.gardedex.my.score;

import com.gardedex.loading.RetryAction;

final class RecordLoadingListener
  implements RetryAction
{
  final Record recordActivity;

  RecordLoadingListener(Record paramRecord)
  {
    this.recordActivity = paramRecord;
  }

  public void retry()
  {
  this.recordActivity.showState(104);
  this.recordActivity.loadRecords();
  }
}
