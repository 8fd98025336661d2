/*
 * Retry action for the server-error state of ShopGoodsDetail: it shows the loading state, then
 * reloads the goods details.
 */
package com.gardedex.home.venture;

import com.gardedex.loading.RetryAction;

class GoodsReloadListener implements RetryAction{

            	private final ShopGoodsDetail shopGoodsDetail;

            	GoodsReloadListener(ShopGoodsDetail shopGoodsDetail){
                    this.shopGoodsDetail = shopGoodsDetail;
                }
	
		
		
		public void retry() {
		 // loadData sets state 104 again itself when the network is up, or switches to 102 when it
		 // is not.
		 shopGoodsDetail.showState(104);
		 shopGoodsDetail.loadData();
		}
    	
    }
