/*
 * Opens ESchoolTutorialList for the tapped class, passing its goodsName as class_type and sliding
 * in with the forward transition.
 */
package com.gardedex.home.eschool;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;

//电校

class TutorialItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final ESchoolTutorial context;

	TutorialItemClickListener(ESchoolTutorial eschooltutorial) {
		super();
		context = eschooltutorial;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(context, ESchoolTutorialList.class);
		// position is used unshifted here, so row 0 reads items.get(0); compare
		// TutorialListItemClickListener, which subtracts one.
		intent.putExtra("class_type", context.items.get(position)
				.getGoodsName());
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

}
