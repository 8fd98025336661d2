/*
 * Opens PolicyDetail for a tapped policy row, sending that row's GoodsInfo color field as po_id
 * inside a Bundle.
 */
package com.gardedex.my.score;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.gardedex.home.R;
import com.gardedex.model.GoodsInfo;

final class PolicyItemClickListener
  implements AdapterView.OnItemClickListener
{
  final Policy policyActivity;

  PolicyItemClickListener(Policy paramPolicy)
  {
    this.policyActivity = paramPolicy;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Rows at positions 8, 9 and 10 only show a toast saying the item is not open yet, and no
    // screen is started for them.
    if ((paramInt == 8) || (paramInt == 9) || (paramInt == 10))
    {
      Toast.makeText(this.policyActivity.getApplicationContext(), "暂未开放！", Toast.LENGTH_SHORT).show();
    }
    else
    {
      Intent localIntent = new Intent(this.policyActivity, PolicyDetail.class);
      Bundle localBundle = new Bundle();
      // The position indexes policyActivity.items directly, so the row order must match that list.
      localBundle.putString("po_id", ((GoodsInfo)this.policyActivity.items.get(paramInt)).color);
      localIntent.putExtras(localBundle);
      this.policyActivity.startActivity(localIntent);
      this.policyActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
  }
}
