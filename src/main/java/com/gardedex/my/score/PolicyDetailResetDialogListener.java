/*
 * Dialog button handler that dismisses the dialog, clears chooseType to an empty string and
 * resubmits through applyPolicy, so the request goes out with no chosen type.
 */
package com.gardedex.my.score;

import android.content.DialogInterface;

final class PolicyDetailResetDialogListener
  implements DialogInterface.OnClickListener
{
  final PolicyDetail detailActivity;

  PolicyDetailResetDialogListener(PolicyDetail paramPolicyDetail)
  {
    this.detailActivity = paramPolicyDetail;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    this.detailActivity.chooseType = "";
    this.detailActivity.applyPolicy();
  }
}
