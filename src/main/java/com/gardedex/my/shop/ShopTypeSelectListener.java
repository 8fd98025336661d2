/*
 * Applies a shop type picked from a single-choice dialog: it closes the dialog, shows the label
 * from shopTypes and stores a one-based id, so index 0 becomes typeId "1".
 */
package com.gardedex.my.shop;

import android.content.DialogInterface;

class ShopTypeSelectListener implements DialogInterface.OnClickListener {

	final ShopApply shopApply;
	ShopTypeSelectListener(ShopApply shopApply) {
		this.shopApply = shopApply;
	}
	 
	@Override
	public void onClick(DialogInterface dialog, int item) {
		dialog.dismiss();
		shopApply.unusedText = shopApply.shopTypes[item];
		shopApply.typeText.setText(shopApply.unusedText);
		shopApply.typeId = String.valueOf(item+1);
	}
	
}
