/*
 * Negative-button handler for the clear-cache dialog built by ClearCacheClickListener; it only
 * dismisses the dialog and leaves both the cache and the stored parent untouched.
 */
package com.gardedex.my;

import android.content.DialogInterface;

class ClearCacheCancelListener implements DialogInterface.OnClickListener {

    final ClearCacheClickListener parent;

    ClearCacheCancelListener(ClearCacheClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
