/*
 * Handler for CartController. A what 1 message writes the adapter's quantity into the TextView it
 * carries and sends the checked total to the callback handler as what 10. A what 2 message copies
 * quantity into the dialog's edit field. Other codes are ignored.
 */
package com.gardedex.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

class GoodsHandler extends Handler {

	final CartController adapter;

	GoodsHandler(CartController adapter) {
		
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			TextView view = (TextView) msg.obj;

			view.setText(String.valueOf(adapter.quantity));
			// 购物清单显示总费用
			adapter.callbackHandler.sendMessage(adapter.callbackHandler
					.obtainMessage(10,
							adapter.getCheckedTotal()));
		} else if (msg.what == 2) {
			adapter.quantityEdit.setText(String.valueOf(adapter.quantity));
		}

	}
}
