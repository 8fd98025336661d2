/*
 * Retry action for the Policy list: sets state 104, then calls loadPolicies.
 */
package com.gardedex.my.score;

import com.gardedex.loading.RetryAction;

final class PolicyReloadListener
  implements RetryAction
{
  final Policy policyActivity;

  PolicyReloadListener(Policy paramPolicy)
  {
    this.policyActivity = paramPolicy;
  }

  public void retry()
  {
  this.policyActivity.showState(104);
  this.policyActivity.loadPolicies();
  }
}
