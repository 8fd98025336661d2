/*
 * Caches the child views of one my_shopgoods_item row so MyShopGoodsAdapter looks them up only
 * once per inflated row; it is stored as the row's tag.
 */
package com.gardedex.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MyShopGoodsHolder {
	 TextView name;
	 TextView clickCount;
	 TextView content;
	 ImageView image;
	 TextView status;
	 TextView price;
	 TextView number;
	 LinearLayout container;
	 RelativeLayout rightLayout;
	 TextView rightText;
}
