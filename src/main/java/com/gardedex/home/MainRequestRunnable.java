/*
 * Creates an AppUpdater for the given url, keeps it in the main activity's viewHelper, and passes
 * true to its onCheckResult.
 */
package com.gardedex.home;

import com.gardedex.update.AppUpdater;

class MainRequestRunnable implements Runnable {
    final MainActivity activity;
    private final String url;

    MainRequestRunnable(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        activity.viewHelper = new AppUpdater(url, activity);
        activity.viewHelper.onCheckResult(true);
    }
}
