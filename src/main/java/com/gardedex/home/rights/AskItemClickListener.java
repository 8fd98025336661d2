/*
 * Routes a tap on an Ask list row to one of two detail screens, chosen by the Ask's mode: mode 1
 * opens AskDetail with the tapped item's goods name as "Aid_Id", and any other mode opens
 * CourseDetail with it as "Pr_Id".
 */
package com.gardedex.home.rights;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.model.OrderDetail;
import com.gardedex.home.R;

class AskItemClickListener implements AdapterView.OnItemClickListener {
	final Ask ask;

	AskItemClickListener(Ask ask) {
		this.ask = ask;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long itemId) {
		if (ask.mode == 1) {
			Intent intent = new Intent(ask, AskDetail.class);
			// The position is shifted down by one before indexing items, so a tap at position 1
			// reads items.get(0).
			intent.putExtra("Aid_Id", ((OrderDetail) ask.items.get(position - 1)).getGoodsName());
			ask.startActivity(intent);
			ask.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} else {
			Intent intent = new Intent(ask, CourseDetail.class);
			intent.putExtra("Pr_Id", ((OrderDetail) ask.items.get(position - 1)).getGoodsName());
			ask.startActivity(intent);
			ask.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	}
}
