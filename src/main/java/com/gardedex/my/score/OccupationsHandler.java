/*
 * Applies load results to the Occupations screen: message 1 sets state 101, parses the payload
 * into the list and refreshes the adapter so new rows appear, while message 8 only sets state 103.
 */
package com.gardedex.my.score;

import android.os.Handler;
import android.os.Message;

import org.d.a.h;

class OccupationsHandler extends Handler
{
  final Occupations occupationsActivity;

  OccupationsHandler(Occupations paramOccupations)
  {
    this.occupationsActivity = paramOccupations;
  }

  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1:
    	this.occupationsActivity.showState(101);
      this.occupationsActivity.parseOccupations((h)paramMessage.obj);
      this.occupationsActivity.occupationAdapter.notifyDataSetChanged();
      break;
    case 8:
    	this.occupationsActivity.showState(103);
      break;
    default:
      break;
    }
  }
}
