/*
 * Cached views of one eschool_tutorial_item row.
 */
package com.gardedex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TutorialHolder {
	TextView textView;
	ImageView imageView;
}
