/*
 * Copies the "district" extra of each received broadcast into Splash.statusMessage, which
 * SplashNavigateTask later passes on to MainActivity.
 */
package com.gardedex.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SplashDistrictReceiver extends BroadcastReceiver {
    final Splash splash;

     SplashDistrictReceiver(Splash object) {
        super();
        splash = object;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String district = intent.getStringExtra("district");
        // An intent without the extra stores null.
        splash.statusMessage = district;
    }
}
