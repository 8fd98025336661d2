/*
 * Routes messages to Order on this handler's thread. Codes 0, 1 and 12 open a payment screen with
 * the FilterInfo or GoodsItem carried in obj. Codes 2, 3 and 11 confirm an order using obj's
 * string form. Code 100 ends a paged load, and unknown codes are ignored.
 */
package com.gardedex.my;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gardedex.home.R;
import com.gardedex.model.FilterInfo;
import com.gardedex.model.GoodsItem;
import com.handmark.pulltorefresh.library.g;

class OrderHandler extends Handler {

    final Order order;

    OrderHandler(Order order){
        this.order = order;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // obj must match the type each case casts to; a FilterInfo sent with code 12 would
            // throw ClassCastException.
            case 0:
                order.openActivityPayment((FilterInfo) msg.obj);
                break;
            case 1:
                order.openTransactionPayment((FilterInfo) msg.obj);
                break;
            case 2:
                order.confirmTransactionOrder(msg.obj.toString());
                break;
            case 3:
                order.confirmActivityOrder(msg.obj.toString());
                break;
            case 11:
                order.confirmGoodsOrder(msg.obj.toString());
                break;
            case 12:
                order.openGoodsPayment((GoodsItem) msg.obj);
                break;
            // OrderPullListener and OrderLoadMoreListener schedule code 100 one second after their
            // page counter passes maxPage.
            case 100:
                // ListView完成刷新
                order.listView.q();
                // 显示提示
                Toast.makeText(order.getApplicationContext(),order.getResources().getString(R.string.endhint), Toast.LENGTH_SHORT).show();
                // 设置刷新模式为仅下拉刷新
                order.listView.a(g.PULL_FROM_START);
                break;
        }
    }
}
