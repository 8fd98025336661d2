/*
 * Adapter for ESchoolTutorialList rows that shows only each MessageInfo title, in story_item_txt.
 */
package com.gardedex.home.eschool;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.adapter.ViewHolder;
import com.gardedex.model.MessageInfo;
import com.gardedex.home.R;

import java.util.ArrayList;

//电校

class TutorialStoryAdapter extends BaseListAdapter {
	final ESchoolTutorialList list;

	TutorialStoryAdapter(ESchoolTutorialList list,
			ArrayList<MessageInfo> lists, int layoutId) {
		super(lists, layoutId);
		this.list = list;
	}

	public void bindStoryItem(ViewHolder holder, MessageInfo messageInfo) {
		holder.setText2(R.id.story_item_txt, messageInfo.getTitle());
	}

	@Override
	public void bindView(ViewHolder holder, Object obj) {
		// The cast requires every row to be a MessageInfo, matching the ArrayList<MessageInfo> the
		// constructor takes.
		bindStoryItem(holder, (MessageInfo) obj);
	}
}
