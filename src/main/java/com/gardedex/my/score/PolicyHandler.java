/*
 * Applies Policy list results: message 13 passes the payload to handlePolicyResult and then
 * refreshes the adapter so the list shows it, message 8 sets state 103, and other codes are
 * ignored.
 */
package com.gardedex.my.score;

import android.os.Handler;
import android.os.Message;

import org.d.a.h;

class PolicyHandler extends Handler
{
  final Policy policyActivity;

  PolicyHandler(Policy paramPolicy)
  {
    this.policyActivity = paramPolicy;
  }

  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 8:
      this.policyActivity.showState(103);
      break;
    case 13:
      this.policyActivity.handlePolicyResult((h)paramMessage.obj);
      this.policyActivity.adapter.notifyDataSetChanged();
      break;
    default:
      break;
    }
  }
}
