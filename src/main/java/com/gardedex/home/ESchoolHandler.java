/*
 * Receives the delayed "no more pages" message from the school's pull-up listener. It calls q on
 * the refresh list, shows the end-hint toast, and limits the list to pull-from-start until the
 * next pull-down restores both directions.
 */
package com.gardedex.home;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

class ESchoolHandler extends Handler {
    final ESchool school;

    ESchoolHandler(ESchool school) {
        this.school = school;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only message code 100 is handled. ESchoolPullDownListener posts it one second after the
        // page counter passes the last page.
        if (msg.what == 100) {
            // 会在指定时间后，执行此处代码。
            school.refreshList.q();
            // 提示用户
            Toast.makeText(
                    school.getApplicationContext(),
                    school.getResources().getString(R.string.endhint),
                    Toast.LENGTH_SHORT).show();
            school.refreshList
                    .setMode(Mode.PULL_FROM_START);
        }
    }
}
