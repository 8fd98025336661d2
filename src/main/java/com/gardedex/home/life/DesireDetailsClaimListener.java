/*
 * Handles the claim button on DesireDetails: with an empty memberId it opens Login, otherwise it
 * asks for confirmation and leaves the claim to DesireDetailsClaimConfirmListener.
 */
package com.gardedex.home.life;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.gardedex.my.Login;
import com.gardedex.util.IntentUtil;

class DesireDetailsClaimListener implements View.OnClickListener {

    final DesireDetails activity;

    DesireDetailsClaimListener(DesireDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 没登录的情况下需要先登录才允许认领
        if ("".equals(activity.memberId)) {
            IntentUtil.startActivity(activity, Login.class);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light));
            builder.setTitle("提示").setMessage("确定认领吗?")
                    .setPositiveButton("确定", new DesireDetailsClaimConfirmListener(this)).setNegativeButton("取消", null);
            // Not cancelable, so back and outside taps leave the dialog open; the cancel button
            // has no listener and only closes it.
            builder.setCancelable(false);
            builder.show();
        }
    }
}
