/*
 * Retry action for the network-error state of ShopGoodsDetail: it shows the loading state, then
 * repeats the whole detail request.
 */
package com.gardedex.home.venture;

import com.gardedex.loading.RetryAction;

class GoodsRetryListener implements RetryAction{

    	private final ShopGoodsDetail shopGoodsDetail;

                GoodsRetryListener(ShopGoodsDetail shopGoodsDetail){
                this.shopGoodsDetail = shopGoodsDetail;
            }
	
		
		public void retry() {
		    // The loading view comes up before loadData checks the network again.
		    shopGoodsDetail.showState(104);
		    shopGoodsDetail.loadData();
		}
    	
    }
