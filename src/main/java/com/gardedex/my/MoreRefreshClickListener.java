/*
 * Click handler that starts an update check by calling MoreActivity's checkUpdate.
 */
package com.gardedex.my;

import android.view.View;

class MoreRefreshClickListener implements View.OnClickListener {

    final MoreActivity activity;

    MoreRefreshClickListener(MoreActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.checkUpdate();
    }

}
