/*
 * Opens RecordDetail for a tapped record, copying eight GoodsInfo fields into extras that
 * RecordDetail reads under the same keys.
 */
package com.gardedex.my.score;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;
import com.gardedex.model.GoodsInfo;

final class RecordItemClickListener
  implements AdapterView.OnItemClickListener
{
  final Record recordActivity;

  RecordItemClickListener(Record paramRecord)
  {
    this.recordActivity = paramRecord;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent(this.recordActivity, RecordDetail.class);
    // Rows are offset by one: position 1 maps to items.get(0), and position 0 would index -1 and
    // throw.
    localIntent.putExtra("po_title", ((GoodsInfo)this.recordActivity.items.get(paramInt - 1)).material);
    localIntent.putExtra("po_content", ((GoodsInfo)this.recordActivity.items.get(paramInt - 1)).origin);
    localIntent.putExtra("pd_Time", ((GoodsInfo)this.recordActivity.items.get(paramInt - 1)).name);
    // Fields map by position in code, not by name: material becomes the title, origin the content,
    // name the time, grade the status, brand the hint, model pd_content and description pd_id.
    localIntent.putExtra("pd_status", ((GoodsInfo)this.recordActivity.items.get(paramInt - 1)).grade);
    localIntent.putExtra("po_imageName", ((GoodsInfo)this.recordActivity.items.get(paramInt - 1)).weight);
    localIntent.putExtra("po_hint", ((GoodsInfo)this.recordActivity.items.get(paramInt - 1)).brand);
    localIntent.putExtra("pd_content", ((GoodsInfo)this.recordActivity.items.get(paramInt - 1)).model);
    localIntent.putExtra("pd_id", ((GoodsInfo)this.recordActivity.items.get(paramInt - 1)).description);
    this.recordActivity.startActivity(localIntent);
    this.recordActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
  }
}
