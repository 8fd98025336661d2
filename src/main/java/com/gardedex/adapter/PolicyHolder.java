/*
 * Caches one policy row's title text view and icon image view.
 */
package com.gardedex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PolicyHolder {
	TextView title;
	ImageView icon;
}
