/*
 * Reacts to Desire screen messages by msg.what: 100 at the end of the list, 20 for the checked
 * count, 21 for the select-all box.
 */
package com.gardedex.home.life;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gardedex.home.R;

class DesireHandler extends Handler {

    final Desire activity;

    DesireHandler(Desire activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // DesireRefreshListener posts 100 one second late once page passes maxPage.
        if (msg.what == 100) {
            activity.listView.q();
            Toast toast = Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.endhint), Toast.LENGTH_SHORT);
            toast.show();

        } else if (msg.what == 20) {
            // msg.obj must be an Integer here; a count of zero or less is shown as 0 and stored as
            // 0.
            activity.checkedCount = (Integer) msg.obj;
            if (activity.checkedCount > 0)
                activity.checkedCountText.setText("合计" + activity.checkedCount + "个心愿");
            else {
                activity.checkedCountText.setText("合计0个心愿");
                activity.checkedCount = 0;
            }
        } else if (msg.what == 21) {
            // selectAll keeps the opposite of the Boolean sent, while the checkbox shows the value
            // itself.
            activity.selectAll = !(Boolean) msg.obj;
            activity.selectAllBox.setChecked((Boolean) msg.obj);
        }
    };
}
