/*
 * Opens WeekendDetail for a tapped WeekendActivity row, passing the whole row item as the
 * Serializable extra "detail" and sliding in from the right.
 */
package com.gardedex.home.life;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;

import java.io.Serializable;

class WeekendItemClickListener implements AdapterView.OnItemClickListener {

    final WeekendActivity activity;

    WeekendItemClickListener(WeekendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent i = new Intent(activity, WeekendDetail.class);
        // Position is one past the items index (position 1 reads element 0), and the item must be
        // Serializable or the cast throws.
        i.putExtra("detail", (Serializable) activity.items.get(position - 1));
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
