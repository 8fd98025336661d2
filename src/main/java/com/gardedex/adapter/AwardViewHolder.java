/*
 * Holds one award row's views, found once at inflation and reused whenever the row is recycled.
 */
package com.gardedex.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class AwardViewHolder{
	public TextView stockText;
	public TextView priceText;
	public TextView nameText;
	public ImageView image;
	public Button exchangeButton;
}
