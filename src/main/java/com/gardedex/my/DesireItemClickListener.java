/*
 * Opens DesireDetails for a tapped row of MyDesire's list, passing the matching element's avatar
 * field as "d_Id" and sliding the new screen in.
 */
package com.gardedex.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;
import com.gardedex.home.life.DesireDetails;

/**
 * 心愿列表项点击事件
 */
class DesireItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {

    final MyDesire desire;

    DesireItemClickListener(MyDesire desire){
        this.desire = desire;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int index, long arg3) {
        // 打开心愿详情
        Intent intent = new Intent(desire, DesireDetails.class);
        // Positions run one ahead of desire.items, so position 1 reads items.get(0) and position 5
        // reads items.get(4).
        intent.putExtra("d_Id",
                desire.items.get(index - 1)
                        .avatar);
        desire.startActivity(intent);
        desire.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
