/*
 * Opens the goods list of the shop whose introduction is on screen.
 */
package com.gardedex.home.venture;

import android.view.View;

import com.gardedex.util.IntentUtil;

class ShopGoodsClickListener implements View.OnClickListener{

        	    private final ShopInfoDetail shopInfoDetail;
        	    
                    ShopGoodsClickListener(ShopInfoDetail shopInfoDetail){
                        this.shopInfoDetail = shopInfoDetail;
                    }
	
	
		public void onClick(View v) {
		 
			// The shop id is read from the detail screen's own intent extra "s_Id", not from the
			// response, so the button works before the data loads.
			IntentUtil.startWithExtras(shopInfoDetail, ShopGoods.class,
				new String[][]{{"s_Id",shopInfoDetail.getIntent().getStringExtra("s_Id")}});
				
				
		}
    	
    }
