/*
 * Runs its check only on the first pre-draw pass of PolicyDetail, showing moreButton and
 * detailView when updateExpandState returns true for the short and long text views.
 */
package com.gardedex.my.score;

import android.view.View;
import android.view.ViewTreeObserver;

final class PolicyDetailPreDrawListener
  implements ViewTreeObserver.OnPreDrawListener
{
  final PolicyDetail detailActivity;

  PolicyDetailPreDrawListener(PolicyDetail paramPolicyDetail)
  {
    this.detailActivity = paramPolicyDetail;
  }

  public boolean onPreDraw()
  {
    if (!this.detailActivity.flag)
    {
      if (this.detailActivity.updateExpandState(this.detailActivity.shortTextView, this.detailActivity.longTextView))
      {
        this.detailActivity.moreButton.setVisibility(View.VISIBLE);
        this.detailActivity.detailView.setVisibility(View.VISIBLE);
      }
      // flag is set even when nothing was shown, so later passes skip the check; returning true
      // lets every draw go ahead.
      this.detailActivity.flag = true;
    }
    return true;
  }
}
