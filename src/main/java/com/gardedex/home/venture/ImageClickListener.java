/*
 * Opens the image viewer for the goods picture that ShopGoodsDetail loaded.
 */
package com.gardedex.home.venture;

import android.view.View;

import com.gardedex.my.shop.ImageShower;
import com.gardedex.util.IntentUtil;

class ImageClickListener implements View.OnClickListener{

            	private final ShopGoodsDetail shopGoodsDetail;
            	
                       ImageClickListener(ShopGoodsDetail shopGoodsDetail){
                	this.shopGoodsDetail = shopGoodsDetail;
                    }
	
		
	
		public void onClick(View v) {
			// goodsPic is set only by a successful detail response, so a tap before that passes a
			// null extra.
			IntentUtil.startWithExtras(shopGoodsDetail, ImageShower.class,
					new String[][]{{"G_Pic",shopGoodsDetail.goodsPic}});
		}
    	
    }
