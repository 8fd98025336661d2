/*
 * Opens AddPersonAddress from the Record screen, passing the title "收货地址修改" and the prompt
 * "请填写您的收货地址" as extras, with a slide-in transition.
 */
package com.gardedex.my.score;

import android.content.Intent;
import android.view.View;

import com.gardedex.home.R;

final class RecordAddAddressListener
  implements View.OnClickListener
{
  final Record recordActivity;

  RecordAddAddressListener(Record paramRecord)
  {
    this.recordActivity = paramRecord;
  }

  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.recordActivity, AddPersonAddress.class);
    localIntent.putExtra("title", "收货地址修改");
    localIntent.putExtra("hint", "请填写您的收货地址");
    this.recordActivity.startActivity(localIntent);
    this.recordActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
  }
}
