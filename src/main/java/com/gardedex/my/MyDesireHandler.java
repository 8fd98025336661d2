/*
 * Handles the message that DesirePullListener schedules one second after pageIndex passes maxPage.
 * Only what 100 is acted on, and any other code is ignored.
 */
package com.gardedex.my;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gardedex.home.R;
import com.handmark.pulltorefresh.library.g;

class MyDesireHandler extends Handler {

    final MyDesire desire;

    MyDesireHandler(MyDesire desire){
        this.desire = desire;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // The toast text is read from resources, so it follows the app's string resources for
            // the current locale.
            case 100:

                // ListView完成刷新
                desire.listView.q();
                // 显示提示
                Toast.makeText(desire.getApplicationContext(),desire.getResources().getString(R.string.endhint), Toast.LENGTH_SHORT).show();
                // 设置刷新模式为仅下拉刷新
                desire.listView.a(g.PULL_FROM_START);
                break;
        }
    }
}
