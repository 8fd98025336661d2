/*
 * Keeps the apply screen's sell price and isXiaoFlag in step with a check box: checking adds 150
 * and sets the flag to "1", unchecking subtracts 150 and sets "0".
 */
package com.gardedex.my.score;

import android.widget.CompoundButton;

final class PriceCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final OccupationApply applyActivity;

  PriceCheckListener(OccupationApply paramOccupationApply)
  {
    this.applyActivity = paramOccupationApply;
  }

  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    if (paramBoolean)
    {
    	this.applyActivity.isXiaoFlag="1";
      OccupationApply localOccupationApply2 = this.applyActivity;
      // The callback fires only when the state flips, so additions and subtractions alternate;
      // from 200.0, checking shows "￥350.0" and unchecking brings it back to "￥200.0".
      localOccupationApply2.sellPrice = (150.0F + localOccupationApply2.sellPrice);
      this.applyActivity.priceSellLabel.setText("￥" + this.applyActivity.sellPrice);
    }
    else
    {
    	 this.applyActivity.isXiaoFlag="0";
      OccupationApply localOccupationApply1 = this.applyActivity;
      localOccupationApply1.sellPrice = (-150.0F + localOccupationApply1.sellPrice);
      this.applyActivity.priceSellLabel.setText("￥" + this.applyActivity.sellPrice);
    }
  }
}
