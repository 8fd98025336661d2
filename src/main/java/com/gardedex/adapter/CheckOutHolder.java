/*
 * Holds the five text views of one checkout row, found once and kept in the row's tag.
 */
package com.gardedex.adapter;

import android.widget.TextView;

final class CheckOutHolder {

	public TextView storeName;
	public TextView price;
	public TextView description;
	public TextView number;
	public TextView singlePrice;
	final CheckOutAdapter owner;
	
	CheckOutHolder(CheckOutAdapter checkoutAdapter) {
		owner = checkoutAdapter;
	}

}
