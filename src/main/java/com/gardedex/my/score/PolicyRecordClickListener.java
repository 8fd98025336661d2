/*
 * Click handler on the Policy screen that starts the Record activity through IntentUtil.
 */
package com.gardedex.my.score;

import android.view.View;

import com.gardedex.util.IntentUtil;

final class PolicyRecordClickListener
  implements View.OnClickListener
{
  final Policy policyActivity;

  PolicyRecordClickListener(Policy paramPolicy)
  {
    this.policyActivity = paramPolicy;
  }

  public void onClick(View paramView)
  {
    IntentUtil.startActivity(this.policyActivity, Record.class);
  }
}
