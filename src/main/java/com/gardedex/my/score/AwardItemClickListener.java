/*
 * Row-tap listener for an Award list; onItemClick receives the row position and id but acts on
 * neither.
 */
package com.gardedex.my.score;

import android.view.View;
import android.widget.AdapterView;

class AwardItemClickListener implements AdapterView.OnItemClickListener {
    final Award a;

    AwardItemClickListener(Award award) {
        a = award;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
