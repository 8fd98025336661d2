/*
 * Runnable that builds an AppUpdater for the given url, stores it in MoreActivity.updater and at
 * once calls onCheckResult(true) on it.
 */
package com.gardedex.my;

import com.gardedex.update.AppUpdater;

class MoreLoadTask implements Runnable {

    private final String url;
    final MoreActivity activity;

    MoreLoadTask(MoreActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        activity.updater = new AppUpdater(url, activity);
        activity.updater.onCheckResult(true);
    }

}
