/*
 * Caches the title and creation-time text views of one news row.
 */
package com.gardedex.adapter;

import android.widget.TextView;

class PolicyNewsHolder {

	public TextView title;
	public TextView createTime;
}
