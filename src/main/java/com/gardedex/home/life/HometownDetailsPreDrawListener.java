/*
 * Before a draw of HometownDetailsActivity, shows moreButton when toggleTextVisibility reports
 * true for the short and long detail texts.
 */
package com.gardedex.home.life;

import android.view.View;
import android.view.ViewTreeObserver;

class HometownDetailsPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final HometownDetailsActivity activity;

    HometownDetailsPreDrawListener(HometownDetailsActivity activity) {
        this.activity=activity;
    }

    @Override
    public boolean onPreDraw() {
        // runs once, after layout, to decide whether the "more" button is needed
        if (!activity.detailsLoaded) {
            if (activity.toggleTextVisibility(activity.shortDetailText, activity.longDetailText)) {
                activity.moreButton.setVisibility(View.VISIBLE);
            }
            // detailsLoaded makes later passes skip the check; returning true lets each frame
            // draw, and moreButton is never hidden here.
            activity.detailsLoaded = true;
        }

        return true;
    }

}
