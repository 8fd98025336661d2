/*
 * Handles the confirm button of the cart quantity dialog. It checks the chosen quantity against a
 * stock limit read from the item, then either shows a warning toast or stores the quantity and
 * asks the adapter's handler to redraw the row and the total.
 */
package com.gardedex.adapter;

import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.gardedex.model.GlobalData;
import com.gardedex.model.GoodsItem;

class BuyConfirmListener implements DialogInterface.OnClickListener {
	final CartController adapter;

	private final TextView quantityView;

	BuyConfirmListener(CartController adapter, TextView quantityView) {
		this.adapter = adapter;
		this.quantityView = quantityView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The position comes from the tag that CartController.getView puts on the count view.
		int pos = (Integer) quantityView.getTag();
		String numb = ((GoodsItem) adapter.items.get(pos)).getNumber();

		// The limit is the integer after the first two characters of the item's number string. A
		// quantity above it is rejected; an equal quantity is allowed.
		if (adapter.quantity > Integer.valueOf(numb.substring(2))) {
			Toast.makeText(adapter.context, "购买数量不得大于库存数量", Toast.LENGTH_SHORT).show();
		} else {
			((GoodsItem) GlobalData.cartItems.get(pos)).setStockCount(adapter.quantity);
			adapter.handler.sendMessage(adapter.handler.obtainMessage(1,
					quantityView));
		}
	}
}
