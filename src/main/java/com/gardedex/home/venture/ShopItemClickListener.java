/*
 * Opens the introduction of the tapped shop, with a slide-in animation.
 */
package com.gardedex.home.venture;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;
import com.gardedex.model.GoodsItem;

class ShopItemClickListener  implements AdapterView.OnItemClickListener{
    
                        private final ShopInfo shopInfo;
                        
                        ShopItemClickListener(ShopInfo shopInfo){
                            
                            this.shopInfo = shopInfo;
                            
                        }
                        
		@Override
		public void onItemClick(AdapterView<?> arg0, View v, int index,
			long arg3) {
			
			 Intent intent = new Intent(shopInfo,ShopInfoDetail.class);
	                // The clicked position is one ahead of shopList, so position 1 reads
	                // shopList.get(0).
	                intent.putExtra("s_Id",
				((GoodsItem)shopInfo.shopList.get(index-1)).getGoodsId());

			 shopInfo.startActivity(intent);
	        	
	        	 // Runs right after startActivity so the new screen uses the right-to-left slide.
	        	 shopInfo.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
    }
