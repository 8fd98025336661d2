/*
 * Opens PolicyNewsDetail for a tapped policy row, passing three GoodsInfo fields as extras and
 * sliding the new screen in from the right.
 */
package com.gardedex.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;
import com.gardedex.model.GoodsInfo;
import com.gardedex.my.score.PolicyNewsDetail;

class ScorePolicyClickListener implements android.widget.AdapterView.OnItemClickListener {
    final Score score;

     ScorePolicyClickListener(Score object) {
        score = object;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent(score, PolicyNewsDetail.class);
        // Position 1 reads policyItems index 0; position 0 gives index -1 and throws.
        intent.putExtra("pn_createTime", ((GoodsInfo)score.policyItems.get(i - 1)).size);
        intent.putExtra("pn_title", ((GoodsInfo)score.policyItems.get(i - 1)).material);
        intent.putExtra("pn_context", ((GoodsInfo)score.policyItems.get(i - 1)).origin);
        score.startActivity(intent);
        score.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
