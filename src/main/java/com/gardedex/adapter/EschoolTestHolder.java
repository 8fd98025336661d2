/*
 * Caches one test-list row's title and icon views for reuse.
 */
package com.gardedex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class EschoolTestHolder {
	TextView title;// 模块名
	ImageView icon;// 图标
}
