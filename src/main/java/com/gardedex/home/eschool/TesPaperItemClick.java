/*
 * Opens a screen for the tapped paper, chosen by the activity's examType. Type 1 opens
 * ESchoolTesPaperGuidance and type 2 opens ESchoolTest; any other value ignores the tap.
 */
package com.gardedex.home.eschool;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;
import com.gardedex.model.OrderDetail;

class TesPaperItemClick implements AdapterView.OnItemClickListener {

	final ESchoolTesPaperActivity activity;

	TesPaperItemClick(ESchoolTesPaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Object intent = null;
		// The row element is read at the same index as the position, with no offset.
		switch (this.activity.examType) {
		case 1:
			// Type 1 passes only Config_Id, taken from the element's getPayTime.
			intent = new Intent(this.activity, ESchoolTesPaperGuidance.class);
			((Intent) intent).putExtra(
					"Config_Id",
					((OrderDetail) this.activity.examList.get(position)).getPayTime());
			this.activity.startActivity((Intent) intent);
			this.activity.overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			return;
		case 2:
			// Type 2 passes Config_Id from getPayTime and also Score from getPayType.
			intent = new Intent(this.activity, ESchoolTest.class);
			((Intent) intent).putExtra(
					"Config_Id",
					((OrderDetail) this.activity.examList.get(position)).getPayTime());
			((Intent) intent).putExtra("Score",
					((OrderDetail) this.activity.examList.get(position)).getPayType());
			this.activity.startActivity((Intent) intent);
			this.activity.overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			return;
		default:
			return;
		}
	}
}
