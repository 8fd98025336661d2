/*
 * Retry action for the Policy list that sets state 104, then reloads through loadPolicies.
 */
package com.gardedex.my.score;

import com.gardedex.loading.RetryAction;

final class PolicyLoadingListener
  implements RetryAction
{
  final Policy policyActivity;

  PolicyLoadingListener(Policy paramPolicy)
  {
    this.policyActivity = paramPolicy;
  }

  public void retry()
  {
  this.policyActivity.showState(104);
  this.policyActivity.loadPolicies();
  }
}
