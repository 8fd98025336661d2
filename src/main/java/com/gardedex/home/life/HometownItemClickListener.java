/*
 * Opens HometownDetailsActivity for a tapped row of the HometownActivity list, sliding the details
 * in from the right without finishing the list screen, unlike DesireItemClickListener.
 */
package com.gardedex.home.life;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;
import com.gardedex.model.OrderItem;

class HometownItemClickListener implements AdapterView.OnItemClickListener {

    final HometownActivity activity;

    HometownItemClickListener(HometownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(activity, HometownDetailsActivity.class);
        // The tap position is one ahead of the activities index, so position 1 reads element 0;
        // that OrderItem's getCount value is sent as "Ac_id".
        OrderItem item = (OrderItem) activity.activities.get(position - 1);
        intent.putExtra("Ac_id", item.getCount());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
