/*
 * Asks for confirmation before MoreActivity's cache is cleared. Each click builds and shows a new
 * dialog whose positive button goes to ClearCacheConfirmListener and whose negative button goes to
 * ClearCacheCancelListener, and both receive this listener so they can reach the activity.
 */
package com.gardedex.my;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

class ClearCacheClickListener implements View.OnClickListener {

    final MoreActivity activity;

    ClearCacheClickListener(MoreActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Wrapping the activity in Theme_Holo_Light gives the dialog that theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light));

        builder.setTitle("提示");
        builder.setMessage("确定清理缓存吗？");

        // 确定
        builder.setPositiveButton("确定", new ClearCacheConfirmListener(this));

        // 取消
        builder.setNegativeButton("取消", new ClearCacheCancelListener(this));

        builder.show();
    }

}
