/*
 * Ends a pull-up on the shop list that found no further page, by showing the end-of-list hint.
 */
package com.gardedex.home.venture;

import android.os.Handler;
import android.os.Message;

import com.gardedex.home.R;
import com.gardedex.util.ToastUtil;

class ShopInfoHandler extends Handler{
	
	final ShopInfo shopInfo;
	
	ShopInfoHandler(ShopInfo shopInfo){
	    
	    this.shopInfo = shopInfo;
	    
	}
	
	public void handleMessage(Message msg) {
		
		// ShopInfoRefreshListener sends code 100 one second after a pull-up past the last page.
		if(msg.what == 100){
			
			shopInfo.listView.q();
			ToastUtil.show(shopInfo.getApplicationContext(), shopInfo.getResources().getString(R.string.endhint));
		}
	}

}
