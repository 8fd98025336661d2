/*
 * Dialog button handler that cancels the dialog and then finishes PolicyDetail, so this button
 * also leaves the policy detail screen.
 */
package com.gardedex.my.score;

import android.content.DialogInterface;

final class PolicyDetailExitDialogListener
  implements DialogInterface.OnClickListener
{
  final PolicyDetail detailActivity;

  PolicyDetailExitDialogListener(PolicyDetail paramPolicyDetail)
  {
    this.detailActivity = paramPolicyDetail;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.cancel();
    this.detailActivity.finish();
  }
}
