/*
 * Opens DesireDetails for a tapped Desire row, finishes the list screen and slides the new one in
 * from the right.
 */
package com.gardedex.home.life;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;
import com.gardedex.model.UserInfo;

class DesireItemClickListener implements AdapterView.OnItemClickListener {

    final Desire activity;

    DesireItemClickListener(Desire activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // 跳转显示心愿详情
        Intent intent = new Intent(activity, DesireDetails.class);
        // Position is one ahead of the desires index, so position 1 reads element 0; that item's
        // avatar field is sent as "d_Id".
        UserInfo user = (UserInfo) activity.desires.get(position - 1);
        intent.putExtra("d_Id", user.avatar);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
