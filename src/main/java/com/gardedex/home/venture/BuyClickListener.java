/*
 * Checks the chosen buy quantity and the shown price before opening the purchase screen. It reads
 * values that ShopGoodsDetail and BuyCountListener keep updated. Each failed check shows a toast;
 * otherwise ShopGoodsBuy starts with the shop index and shop id.
 */
package com.gardedex.home.venture;

import android.view.View;

import com.gardedex.util.IntentUtil;
import com.gardedex.util.ToastUtil;

class BuyClickListener implements View.OnClickListener{

            	private final ShopGoodsDetail shopGoodsDetail;

                       BuyClickListener(ShopGoodsDetail shopGoodsDetail){
                	this.shopGoodsDetail = shopGoodsDetail;
                    }
	
		
		public void onClick(View v) {
			
			    // Both values are compared as integers, so "12" against "9" fails. goodsNumber is
			    // "0" when the server sent no stock, so any positive count fails then.
			    if(Integer.valueOf(shopGoodsDetail.buyCount)>Integer.valueOf(shopGoodsDetail.goodsNumber)){
				ToastUtil.show(shopGoodsDetail, "购买数量不得大于库存数量");
			    }
			    else if("0".equals(shopGoodsDetail.buyCount)){
				ToastUtil.show(shopGoodsDetail, "购买数量不得为0");
			    }
			    else if("0元".equals(shopGoodsDetail.priceView.getText().toString())){
				ToastUtil.show(shopGoodsDetail, "购买金额不得为0");
			    }
			    else
			IntentUtil.startWithExtras(shopGoodsDetail, ShopGoodsBuy.class,
				new String[][]{
				{"shopIndex",shopGoodsDetail.shopIndex},
					{"s_Id",shopGoodsDetail.shopId}});
		}
    	
    }
