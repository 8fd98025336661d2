/*
 * Records each change of the quantity stepper. It stores the count on ShopGoodsDetail for
 * BuyClickListener and writes it into the matching cart item.
 */
package com.gardedex.home.venture;

import android.view.View;

import com.gardedex.model.GlobalData;
import com.gardedex.model.GoodsItem;
import com.gardedex.view.OnItemChangeListener;

class BuyCountListener implements OnItemChangeListener{

    	    private final ShopGoodsDetail shopGoodsDetail;
    	    
                BuyCountListener(ShopGoodsDetail shopGoodsDetail){
                    this.shopGoodsDetail = shopGoodsDetail;
                }
	
		@Override
		public void onItemChange(View addView, int num) {
		    	
			// The cart position comes from the "shopIndex" extra the detail screen was started
			// with. It is parsed on every change, so it must be numeric.
			int index = Integer.valueOf(shopGoodsDetail.getIntent().getStringExtra("shopIndex"));
			shopGoodsDetail.buyCount = String.valueOf(num);
			((GoodsItem)GlobalData.cartItems.get(index)).setStockCount(num);
		}
    }
