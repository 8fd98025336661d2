/*
 * Retry action for the shop list's server-error state: it shows loading, then rebuilds the list
 * and requests again.
 */
package com.gardedex.home.venture;

import com.gardedex.loading.RetryAction;

class ShopInfoReloadListener implements RetryAction{

                        private final ShopInfo shopInfo;
                               
                        ShopInfoReloadListener(ShopInfo shopInfo){
                            this.shopInfo = shopInfo;
                        }
	
		
		
		public void retry() {
		 // loadData repeats state 104 through requestData when the network is available.
		 shopInfo.showState(104);
		 shopInfo.loadData();
		}
    	
    }
