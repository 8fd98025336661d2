/*
 * Opens the team info screen with extra "A" set to 2, sliding in from the right.
 */
package com.gardedex.home;

import android.content.Intent;
import android.view.View;

import com.gardedex.home.psychology.TeamInfo;

class TeamInfoClickListener implements View.OnClickListener {
    final Psychology psychology;

    TeamInfoClickListener(Psychology psychology) {
        this.psychology = psychology;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(psychology, TeamInfo.class);
        intent.putExtra("A", 2);
        psychology.startActivity(intent);
        psychology.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
