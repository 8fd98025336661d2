/*
 * Holds one order row's views, including the status button that receives an
 * OrderActionClickListener.
 */
package com.gardedex.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class OrderViewHolder {
	TextView shopText;
	TextView contentText;
	TextView totalPriceText;
	TextView numText;
	Button statusButton;
	ImageView image;
}
