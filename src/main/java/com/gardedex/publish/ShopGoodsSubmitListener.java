/*
 * Passes a click on its view to submitGoods of the AddShopGoods it was built with.
 */
package com.gardedex.publish;

import android.view.View;

class ShopGoodsSubmitListener implements View.OnClickListener {
   final AddShopGoods goods;

   ShopGoodsSubmitListener(AddShopGoods goods) {
      this.goods=goods;
   }
	@Override
	public void onClick(View v) {
		goods.submitGoods();
	}

}
