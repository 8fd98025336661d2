/*
 * Opens ESchoolTutorialDetail for the tapped row, passing the list's classType and the row's title
 * as class_address, with the forward slide transition.
 */
package com.gardedex.home.eschool;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;

//电校

class TutorialListItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final ESchoolTutorialList list;

	TutorialListItemClickListener(ESchoolTutorialList list) {
		super();
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(list, ESchoolTutorialDetail.class);
		intent.putExtra("class_type", list.classType);
		// position is lowered by one before indexing, so position 1 reads items.get(0) and
		// position 3 reads items.get(2).
		intent.putExtra("class_address", list.items.get(
				(int) position - 1).getTitle());
		list.startActivity(intent);
		list.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

}
