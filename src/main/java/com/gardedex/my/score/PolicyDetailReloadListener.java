/*
 * Retry action for PolicyDetail that sets state 104 and then calls loadPolicyDetail to request the
 * detail again.
 */
package com.gardedex.my.score;

import com.gardedex.loading.RetryAction;

final class PolicyDetailReloadListener
  implements RetryAction
{
  final PolicyDetail detailActivity;

  PolicyDetailReloadListener(PolicyDetail paramPolicyDetail)
  {
    this.detailActivity = paramPolicyDetail;
  }

  public void retry()
  {
  this.detailActivity.showState(104);
  this.detailActivity.loadPolicyDetail();
  }
}
