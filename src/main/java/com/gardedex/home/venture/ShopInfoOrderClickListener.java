/*
 * Opens the user's orders from the shop list's publish button, or the login screen when nobody is
 * signed in.
 */
package com.gardedex.home.venture;

import android.view.View;

import com.gardedex.my.Login;
import com.gardedex.my.Order;
import com.gardedex.util.IntentUtil;

class ShopInfoOrderClickListener implements View.OnClickListener{

                        private final ShopInfo shopInfo;
                                   
                        ShopInfoOrderClickListener(ShopInfo shopInfo){
                            this.shopInfo = shopInfo;
                        }
	
		
	
		public void onClick(View v) {
			// An empty memberId means not signed in.
			if(shopInfo.memberId.equals("")){
				IntentUtil.start(shopInfo, Login.class);
			}
			else
			    IntentUtil.start(shopInfo, Order.class);
		}
    	
    }
