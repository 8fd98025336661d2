/*
 * Starts OccupationApply when an occupation row is tapped, sending the picked Option's value and
 * code and forwarding the po_id from the Occupations intent.
 */
package com.gardedex.my.score;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;
import com.gardedex.model.Option;

import java.util.ArrayList;

final class OccupationItemPickListener
  implements AdapterView.OnItemClickListener
{
  final Occupations occupationsActivity;
  private final ArrayList occupationItems;

  OccupationItemPickListener(Occupations paramOccupations, ArrayList paramArrayList)
  {
    this.occupationsActivity = paramOccupations;
    this.occupationItems = paramArrayList;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent(this.occupationsActivity, OccupationApply.class);
    // Position is used as a direct index into occupationItems, so the list must match the
    // adapter's row order; o_occupationName carries the Option's code field, not a name field.
    localIntent.putExtra("o_type", ((Option)this.occupationItems.get(paramInt)).value);
    localIntent.putExtra("o_occupationName", ((Option)this.occupationItems.get(paramInt)).code);
    localIntent.putExtra("po_id",  this.occupationsActivity.getIntent().getStringExtra("po_id"));
    this.occupationsActivity.startActivity(localIntent);
    this.occupationsActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
  }
}
