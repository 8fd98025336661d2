/*
 * Opens AboutusActivity when the bound view is clicked, using the MoreActivity given to the
 * constructor as the launching context.
 */
package com.gardedex.my;

import android.view.View;

import com.gardedex.util.IntentUtil;

class AboutUsClickListener implements View.OnClickListener {

    final MoreActivity activity;

    AboutUsClickListener(MoreActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // 打开AboutusActivity
        IntentUtil.startActivity(activity, AboutusActivity.class);
    }

}
