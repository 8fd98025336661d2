/*
 * Cached child views of one life_order_item row, kept in its tag by OrderAdapter.
 */
package com.gardedex.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class OrderHolder {	
	TextView titleView;
	TextView priceView;
	Button payButton;
	ImageView imageView;
}
