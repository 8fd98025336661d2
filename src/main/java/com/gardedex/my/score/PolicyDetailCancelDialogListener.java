/*
 * Dialog button handler for PolicyDetail that only cancels the dialog, leaving the activity and
 * its choice fields unchanged.
 */
package com.gardedex.my.score;

import android.content.DialogInterface;

final class PolicyDetailCancelDialogListener
  implements DialogInterface.OnClickListener
{
  final PolicyDetail detailActivity;

  PolicyDetailCancelDialogListener(PolicyDetail paramPolicyDetail)
  {
    this.detailActivity = paramPolicyDetail;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.cancel();
  }
}
