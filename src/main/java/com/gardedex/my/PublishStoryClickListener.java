/*
 * Opens StoryrelayDetailsActivity for a tapped story, passing the story object itself as the
 * Serializable extra "detail" and sliding the new screen in from the right.
 */
package com.gardedex.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;
import com.gardedex.home.life.StoryrelayDetailsActivity;

import java.io.Serializable;

class PublishStoryClickListener implements android.widget.AdapterView.OnItemClickListener {
    final Publish publish;

     PublishStoryClickListener(Publish object) {
        publish = object;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent(publish, StoryrelayDetailsActivity.class);
        // Positions are one ahead of storyList: position 1 maps to index 0, and position 0 gives
        // index -1 and throws; the element must be Serializable.
        intent.putExtra("detail", (Serializable)publish.storyList.get(i - 1));
        publish.startActivity(intent);
        publish.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
