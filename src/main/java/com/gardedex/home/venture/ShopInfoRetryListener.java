/*
 * Retry action for the shop list's network-error state: loading first, then a full reload through
 * loadData.
 */
package com.gardedex.home.venture;

import com.gardedex.loading.RetryAction;

class ShopInfoRetryListener implements RetryAction{
    
                    private final ShopInfo shopInfo;

                    ShopInfoRetryListener(ShopInfo shopInfo){
                        this.shopInfo = shopInfo;
                    }
	
		public void retry() {
		       shopInfo.showState(104);
		       shopInfo.loadData();
		}
    	
    }
