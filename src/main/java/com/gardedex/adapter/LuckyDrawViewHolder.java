/*
 * Caches a lucky draw row's three text views for reuse when the row is recycled.
 */
package com.gardedex.adapter;

import android.widget.TextView;

class LuckyDrawViewHolder {
	public TextView nameText;
	public TextView timeText;
	public TextView statusText;
}
