/*
 * Opens a consult detail screen for the tapped row. It passes one value from the matching UserInfo
 * in psychology.consults under "C_Id" and slides the screen in from the right.
 */
package com.gardedex.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.psychology.ConsultDetails;
import com.gardedex.model.UserInfo;

class ConsultItemClickListener implements AdapterView.OnItemClickListener {
    final Psychology psychology;

    ConsultItemClickListener(Psychology psychology) {
        this.psychology = psychology;
    }

    @Override
    public void onItemClick(AdapterView main, View view, int position, long index) {
        Intent intent = new Intent(psychology, ConsultDetails.class);
        // Position is offset by one from the consults index: position 1 reads consults.get(0).
        intent.putExtra("C_Id", ((UserInfo) psychology.consults.get(position - 1)).getAvatar());
        psychology.startActivity(intent);
        psychology.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
