/*
 * Cached text fields of one storyrelay_item row.
 */
package com.gardedex.adapter;

import android.widget.TextView;

class StoryHolder {
	public TextView titleView;
	public TextView nicknameView;
	public TextView timeView;
	public TextView statusView;
}
