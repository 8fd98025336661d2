/*
 * Opens ESchoolDesireSelectDetail for the tapped row, passing the matching element of the
 * activity's items list under the "detail" extra.
 */
package com.gardedex.home.eschool;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;

import java.io.Serializable;

class DesireSelectItemClick implements AdapterView.OnItemClickListener {

	final ESchoolDesireSelect activity;

	DesireSelectItemClick(ESchoolDesireSelect activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(this.activity, ESchoolDesireSelectDetail.class);
		// The index is the position minus one, so position 3 reads items.get(2); the element must
		// be Serializable to pass this cast.
		intent.putExtra("detail", (Serializable) this.activity.items
				.get(position - 1));
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
}
