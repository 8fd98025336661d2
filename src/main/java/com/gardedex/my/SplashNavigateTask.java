/*
 * Starts MainActivity with Splash.statusMessage as the "district" extra, then finishes Splash so
 * back does not return to it.
 */
package com.gardedex.my;

import android.content.Intent;

import com.gardedex.home.MainActivity;

class SplashNavigateTask implements Runnable {
    final Splash splash;

     SplashNavigateTask(Splash object) {
        splash = object;
    }

    @Override
    public void run() {
        Intent intent = new Intent(splash, MainActivity.class);
        intent.putExtra("district", splash.statusMessage);
        splash.startActivity(intent);
        splash.finish();
    }
}
