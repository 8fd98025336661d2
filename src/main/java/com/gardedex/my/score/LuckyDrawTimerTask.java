/*
 * TimerTask that calls luckyPanView.refresh() of a LuckyDrawActivity on each run, from the Timer's
 * own thread.
 */
package com.gardedex.my.score;

import java.util.TimerTask;

class LuckyDrawTimerTask extends TimerTask {
    final LuckyDrawActivity a;

    LuckyDrawTimerTask(LuckyDrawActivity luckyDrawActivity) {
        super();
        a = luckyDrawActivity;
    }

    @Override
    public void run() {
        a.luckyPanView.refresh();
    }
}
