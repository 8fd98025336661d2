/*
 * Holds one transaction row's image and four texts so getView can reuse them on recycled rows.
 */
package com.gardedex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TransactionViewHolder{
	ImageView image;
	TextView priceText;
	TextView timeText;
	TextView clickCountText;
	TextView titleText;
}
