/*
 * Cached child views of one my_shopgoods_item row, stored in its tag.
 */
package com.gardedex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ShopGoodsHolder {
	TextView clickCountView;
	TextView nameView;
	ImageView imageView;
	TextView priceView;
	TextView	numberView;
}
