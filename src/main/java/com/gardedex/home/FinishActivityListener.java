/*
 * Closes the given activity when clicked, using the left-to-right slide.
 */
package com.gardedex.home;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {
    final BaseActivity activity;

    FinishActivityListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // The reverse slide of the forward transitions used when screens are opened.
        activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
