/*
 * Opens the detail screen for a tapped home-list row, choosing it by the item's type code and
 * passing the item's id as an intent extra.
 */
package com.gardedex.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.life.HometownDetailsActivity;
import com.gardedex.home.psychology.ArticleDetails;
import com.gardedex.home.venture.ShopGoods;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment fragment;

	HomeItemClickListener(HomeFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// list positions are offset by one header row
		if(fragment.items.get(position-1).getType().equals("1")){

			// Type "1" and any unmatched type open the same screen with the same extra. Row
			// position 3, for example, reads items[2].
			Intent intent = new Intent(fragment.getActivity(),
					HometownDetailsActivity.class);
			// Ac_id carries the id as an int, while s_Id and Ar_Id below carry it as a string made
			// by concatenation. Each receiving screen must read the matching type.
			intent.putExtra("Ac_id", fragment.items.get(position-1).getItemId());
			fragment.startActivity(intent);
		}else if(fragment.items.get(position-1).getType().equals("2")){
			Intent intent = new Intent(fragment.getActivity(), ShopGoods.class);
			intent.putExtra("s_Id", ""+fragment.items.get(position-1).getItemId());
			fragment.startActivity(intent);
		}else if(fragment.items.get(position-1).getType().equals("3")){

			Intent intent = new Intent(fragment.getActivity(),
					ArticleDetails.class);
			intent.putExtra("Ar_Id", ""+fragment.items.get(position-1).getItemId());
			fragment.startActivity(intent);
		}else{

			Intent intent = new Intent(fragment.getActivity(),
					HometownDetailsActivity.class);
			intent.putExtra("Ac_id", fragment.items.get(position-1).getItemId());
			fragment.startActivity(intent);
		}
	}
}
