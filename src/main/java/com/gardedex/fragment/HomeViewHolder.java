/*
 * Caches a list row's title, time and image views, and is stored as that row's tag.
 */
package com.gardedex.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class HomeViewHolder {
	TextView titleView;
	TextView timeView;
	ImageView imageView;
	
}
