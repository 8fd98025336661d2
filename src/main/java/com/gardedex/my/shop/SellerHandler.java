/*
 * Handler for MyShopSeller messages. Only what == 100 is acted on; SellerRefreshListener sends it
 * one second after a pull up goes past pageTotal.
 */
package com.gardedex.my.shop;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gardedex.home.R;

class SellerHandler extends Handler {
    
    final MyShopSeller owner;
    
    /**
     * Built with no Looper argument, so it uses the looper of the thread that creates it.
     */
    SellerHandler(final MyShopSeller owner) {
        this.owner = owner;
    }
    
    @Override
    public void handleMessage(Message msg) {
        // Other what values fall through with no effect.
        switch (msg.what) {
            case 100:
                this.owner.listView.q();
                Toast.makeText(this.owner.getApplicationContext(), this.owner.getResources().getString(R.string.endhint), Toast.LENGTH_SHORT).show();
                this.owner.listView.a(com.handmark.pulltorefresh.library.g.PULL_FROM_START);
                break;
        }
        
    }
}
