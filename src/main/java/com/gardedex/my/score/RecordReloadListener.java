/*
 * Retry action for Record that sets state 104, then calls loadRecords.
 */
package com.gardedex.my.score;

import com.gardedex.loading.RetryAction;

final class RecordReloadListener
  implements RetryAction
{
  final Record recordActivity;

  RecordReloadListener(Record paramRecord)
  {
    this.recordActivity = paramRecord;
  }

  public void retry()
  {
  this.recordActivity.showState(104);
  this.recordActivity.loadRecords();
  }
}
