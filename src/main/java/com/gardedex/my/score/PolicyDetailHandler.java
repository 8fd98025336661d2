/*
 * Dispatches PolicyDetail results by message code: 1 passes the payload to loadDetail, 8 sets
 * state 103, 10 passes the payload to handleApplyResult; any other code is ignored.
 */
package com.gardedex.my.score;

import android.os.Handler;
import android.os.Message;

import org.d.a.h;

class PolicyDetailHandler extends Handler
{
  final PolicyDetail detailActivity;

  PolicyDetailHandler(PolicyDetail paramPolicyDetail)
  {
    this.detailActivity = paramPolicyDetail;
  }

  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1:
      this.detailActivity.loadDetail((h)paramMessage.obj);
      break;
    case 8:
      this.detailActivity.showState(103);
      break;
    case 10:
      this.detailActivity.handleApplyResult((h)paramMessage.obj);
      break;
    default:
      break;
    }
  }
}
