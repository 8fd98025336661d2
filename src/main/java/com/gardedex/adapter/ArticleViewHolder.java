/*
 * Caches one article row's child views so getView skips findViewById on recycled rows.
 */
package com.gardedex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ArticleViewHolder {
	ImageView image;
	TextView titleText;
	TextView clickCountText;
	TextView timeText;
	TextView statusText;
}
