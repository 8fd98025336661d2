/*
 * Applies Record list results: message 1 sets state 101, parses the payload, hands the activity's
 * items to the adapter and refreshes it, and message 8 sets state 103.
 */
package com.gardedex.my.score;

import android.os.Handler;
import android.os.Message;

import org.d.a.h;

class RecordHandler extends Handler
{
  final Record recordActivity;

  RecordHandler(Record paramRecord)
  {
    this.recordActivity = paramRecord;
  }

  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1:
      this.recordActivity.showState(101);
      this.recordActivity.handleRecordResult((h)paramMessage.obj);
      this.recordActivity.adapter.setItems(this.recordActivity.items);
      this.recordActivity.adapter.notifyDataSetChanged();
      break;
    case 8:
      this.recordActivity.showState(103);
      break;
    // Code 100 is posted by RecordRefreshListener one second after a pull-up past maxPage; it
    // calls q() on the list view.
    case 100:
      this.recordActivity.listView.q();
      break;
    default:
      break;
    }
  }
}
