/*
 * Dialog button handler that calls applyPolicy again, keeping whatever chooseType is already set
 * and not touching the dialog itself.
 */
package com.gardedex.my.score;

import android.content.DialogInterface;

final class PolicyDetailRetryDialogListener
  implements DialogInterface.OnClickListener
{
  final PolicyDetail detailActivity;

  PolicyDetailRetryDialogListener(PolicyDetail paramPolicyDetail)
  {
    this.detailActivity = paramPolicyDetail;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.detailActivity.applyPolicy();
  }
}
