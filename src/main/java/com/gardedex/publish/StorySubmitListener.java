/*
 * Checks AddStory's content and pen name after trimming. When both are filled, it shows loading
 * and posts them with the member and parent ids through postRequestOrdered to EXStorys.ashx.
 */
package com.gardedex.publish;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

class StorySubmitListener implements View.OnClickListener {
   final AddStory story;

    StorySubmitListener(AddStory story) {
       this.story = story;
    }
	@Override
	public void onClick(View v) {
		String content = story.contentInput.getText().toString().trim();
		String pen = story.penNameInput.getText().toString().trim();
		if(!content.equals("") && !pen.equals("")){
			story.showLoading();
			HashMap<String, String> params = new HashMap<>();
			// keys gives the order of the four parameters handed to postRequestOrdered alongside
			// the map.
			String[] keys={"M_ID","ST_Story","Parent_ID","penName"};
			params.put("M_ID", story.memberId);
			params.put("ST_Story", content);
			// The parent id is turned into text by concatenation.
			params.put("Parent_ID", story.parentId+"");
			params.put("penName", pen);
			story.postRequestOrdered("EXStorys.ashx", "addStoryInfo", params, keys);
		}else
			Toast.makeText(story, "请填写完整", Toast.LENGTH_SHORT).show();
	}

}
