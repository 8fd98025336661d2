/*
 * Handles the end-of-list message for Publish's pullRefreshList. Only what 100 is acted on, and
 * other codes are ignored.
 */
package com.gardedex.my;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gardedex.home.R;
import com.handmark.pulltorefresh.library.g;

class PublishHandler extends Handler {

    final Publish publish;

    PublishHandler(Publish publish){
        this.publish = publish;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // The handling matches case 100 in MyDesireHandler and OrderHandler, except that it
            // acts on pullRefreshList.
            case 100:
                // ListView完成刷新
                publish.pullRefreshList.q();
                // 显示提示
                Toast.makeText(publish.getApplicationContext(),publish.getResources().getString(R.string.endhint),Toast.LENGTH_SHORT).show();
                // 设置刷新模式为仅下拉刷新
                publish.pullRefreshList.a(g.PULL_FROM_START);
                break;
        }
    }
}
