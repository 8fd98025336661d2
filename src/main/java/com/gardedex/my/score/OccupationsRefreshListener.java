/*
 * Retry action for the Occupations screen that first switches it to state 104 and then calls
 * loadOccupations again.
 */
package com.gardedex.my.score;

import com.gardedex.loading.RetryAction;

final class OccupationsRefreshListener
  implements RetryAction
{
  final Occupations occupationsActivity;

  OccupationsRefreshListener(Occupations paramOccupations)
  {
    this.occupationsActivity = paramOccupations;
  }

  public void retry()
  {
  this.occupationsActivity.showState(104);
  this.occupationsActivity.loadOccupations();
  }
}
