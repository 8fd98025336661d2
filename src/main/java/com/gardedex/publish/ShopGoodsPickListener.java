package com.gardedex.publish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * Shows items in a dialog without a title. Item 0 opens the camera and item 1 the album, via
 * ShopImageSourceListener.
 */
class ShopGoodsPickListener implements View.OnClickListener {
   final AddShopGoods goods;

   ShopGoodsPickListener(AddShopGoods goods) {
      this.goods = goods;
   }
	@Override
	public void onClick(View v) {
		AlertDialog.Builder ccc= new AlertDialog.Builder(goods); 
		ccc.setItems(goods.items, new ShopImageSourceListener(this));    
		Dialog dialog=ccc.create();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();			
	}

}
