/*
 * Renders each occupation Option into a list row, putting its code and its extra text into two
 * text views; the list and the row layout id go straight to BaseListAdapter.
 */
package com.gardedex.my.score;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.adapter.ViewHolder;
import com.gardedex.home.R;
import com.gardedex.model.Option;

import java.util.ArrayList;

class OccupationsAdapter extends BaseListAdapter
{
  final Occupations occupationsActivity;

  OccupationsAdapter(Occupations paramOccupations, ArrayList paramArrayList, int paramInt)
  {
    super(paramArrayList, paramInt);
    this.occupationsActivity = paramOccupations;
  }

  public void bindItem(ViewHolder paramViewHolder, Option paramOption)
  {
    paramViewHolder.setText2(R.id.occupations_item_code, paramOption.getCode());
    paramViewHolder.setText2(R.id.occupations_item_name, paramOption.getExtra());
  }

  @Override
  public void bindView(ViewHolder paramViewHolder, Object paramObject)
  {
    // Every item in the list must be an Option, or this cast throws.
    bindItem(paramViewHolder, (Option)paramObject);
  }
}
