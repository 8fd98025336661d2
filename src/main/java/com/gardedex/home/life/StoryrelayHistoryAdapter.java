/*
 * Adapter for the story relay history list; bindView casts each row object to MessageInfo and
 * bindItem writes only its title into story_item_txt.
 */
package com.gardedex.home.life;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.adapter.ViewHolder;
import com.gardedex.home.R;
import com.gardedex.model.MessageInfo;

import java.util.ArrayList;

class StoryrelayHistoryAdapter extends BaseListAdapter {
	private final StoryrelayHistory storyrelayHistoryActivity;

	StoryrelayHistoryAdapter(StoryrelayHistory storyrelayHistoryActivity, ArrayList items, int layoutId) {
		super(items, layoutId);
		this.storyrelayHistoryActivity = storyrelayHistoryActivity;
	}

	public void bindItem(ViewHolder holder, MessageInfo info) {
		holder.setText2(R.id.story_item_txt, info.getTitle());
	}

	@Override
	public void bindView(ViewHolder holder, Object obj) {
		// A row object that is not a MessageInfo throws ClassCastException here.
		bindItem(holder, (MessageInfo) obj);
	}
}
