/*
 * Row click handler that opens StoryrelayDetailsActivity with the tapped story as the serializable
 * extra "detail", using a right-to-left slide.
 */
package com.gardedex.home.life;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;

import java.io.Serializable;

class StoryrelayHistoryItemClickListener implements AdapterView.OnItemClickListener {
	private final StoryrelayHistory storyrelayHistoryActivity;

	StoryrelayHistoryItemClickListener(StoryrelayHistory storyrelayHistoryActivity) {
		this.storyrelayHistoryActivity = storyrelayHistoryActivity;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		Intent i = new Intent(storyrelayHistoryActivity, StoryrelayDetailsActivity.class);
		// Position minus one indexes stories; position 0 would ask for index -1 and throw, and a
		// story that is not Serializable fails at the cast below.
		Object info = storyrelayHistoryActivity.stories.get(arg2 - 1);
		i.putExtra("detail", (Serializable) info);
		storyrelayHistoryActivity.startActivity(i);
		storyrelayHistoryActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
