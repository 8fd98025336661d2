/*
 * Cached child views of one hometown_item row, stored in its tag.
 */
package com.gardedex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HometownHolder {
	TextView titleView;
	TextView priceView;
	TextView timeView;
	TextView clickCountView;
	ImageView imageView;
}
