package com.gardedex.my.score;

import android.content.DialogInterface;

final class PolicyDetailChoiceDialogListener
  implements DialogInterface.OnClickListener
{
  final PolicyDetail detailActivity;

  PolicyDetailChoiceDialogListener(PolicyDetail paramPolicyDetail)
  {
    this.detailActivity = paramPolicyDetail;
  }

  /**
   * paramInt indexes districts. The choice is kept in both extra and chooseType.
   */
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.detailActivity.extra = this.detailActivity.districts[paramInt];
    this.detailActivity.chooseType = this.detailActivity.extra;
  }
}
