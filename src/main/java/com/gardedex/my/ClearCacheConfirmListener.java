/*
 * Positive-button handler of the clear-cache dialog: it clears all cache through CacheUtils, then
 * writes the recomputed total into MoreActivity's cacheSizeView, reaching the activity through the
 * ClearCacheClickListener that built the dialog.
 */
package com.gardedex.my;

import android.content.DialogInterface;

import com.gardedex.util.CacheUtils;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener {

    final ClearCacheClickListener parent;

    ClearCacheConfirmListener(ClearCacheClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 清理缓存
        CacheUtils.clearAllCache(parent.activity);
        // If computing or showing the new size throws, the trace is printed and the label keeps
        // its old text; the dialog is still dismissed below.
        try {
            // 显示缓存大小
            parent.activity.cacheSizeView.setText(CacheUtils.getTotalCacheSize(parent.activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }

}
